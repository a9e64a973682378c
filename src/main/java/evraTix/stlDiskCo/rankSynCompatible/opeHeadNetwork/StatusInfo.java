/*
 * Plain mutable holder for a color string plus size and margin values.
 */
package evraTix.stlDiskCo.rankSynCompatible.opeHeadNetwork;

public class StatusInfo {
    public String color;
    public int width;
    public int height;
    public int leftMargin;
    public int bottomMargin;
}
