package sdk.ads.placement;

public class ValueRange {
    private Double max = -1.0;
    private Double min = -1.0;

    public void setMax(Double max) {
        this.max = max;
    }

    public Double getMin() {
        return min;
    }

    public void setMin(Double min) {
        this.min = min;
    }

    public Double getMax() {
        return max;
    }
}
