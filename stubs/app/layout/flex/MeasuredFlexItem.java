// Stand-in for the Pangle SDK dynamic-layout flex item as FlexMeasurer names it: layout.FlexItem (size, fixed) plus its first-pass width.
package app.layout.flex;

public class MeasuredFlexItem extends layout.FlexItem {
    public float naturalSize;
}
