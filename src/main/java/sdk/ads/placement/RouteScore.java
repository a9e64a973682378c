/*
 * Score and ratio that a route function returns for one loader; both start at -1.0 until the
 * scorer sets them.
 */
package sdk.ads.placement;

public class RouteScore {
    private Double ratio = -1.0;
    private Double score = -1.0;

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getRatio() {
        return ratio;
    }
}
