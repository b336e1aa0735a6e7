/*
 * Keeps named branches in a map and creates interceptor holders that carry that map as their
 * single argument.
 */
package interceptor;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;

import java.util.ArrayList;
import java.util.HashMap;

public final class Router {

    public final HashMap branches = new HashMap();

    /**
     * Each name can be added once; a repeated name throws IllegalArgumentException and keeps the
     * existing branch. A new branch starts with an empty steps list.
     */
    public final CalculationMethods addBranch(String branchName) {

        if (!branches.containsKey(branchName)) {
            CalculationMethods newBranch = new CalculationMethods(0, 0);
            newBranch.steps = new ArrayList();
            this.branches.put(branchName, newBranch);
            return newBranch;
        }

        throw new IllegalArgumentException("duplicated branch name");
    }

    public final InterceptorHolder createInterceptor(
            Class interceptorClass) {

        InterceptorBinding binding = new InterceptorBinding();
        binding.interceptorClass = interceptorClass;
        // The holder gets the live map, not a copy, so branches added later are visible through
        // it.
        binding.args = new Object[]{this.branches};
        return binding.build();
    }
}
