// Stand-in for BranchSpec, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package chain;

public class BranchSpec {
    public java.util.LinkedHashMap branches = new java.util.LinkedHashMap();
    public BranchSpec() {}
    public com.bytedance.sdk.openadsdk.core.OY.CalculationMethods branch(String a0) { com.bytedance.sdk.openadsdk.core.OY.CalculationMethods b = new com.bytedance.sdk.openadsdk.core.OY.CalculationMethods(0, 0); b.steps = new java.util.ArrayList(); branches.put(a0, b); return b; }
    public Object build(Class a0) { return null; }
}
