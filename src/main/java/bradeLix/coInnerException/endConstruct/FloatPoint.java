package bradeLix.coInnerException.endConstruct;

class FloatPoint {
    final dialogIco owner;
    public float x;
    public float y;

    FloatPoint(dialogIco dialogIco, float x, float y) {
        this.owner = dialogIco;
        this.x = x;
        this.y = y;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    FloatPoint(dialogIco dialogIco) {
        this.owner = dialogIco;
        this.x = 0.0f;
        this.y = 0.0f;
    }

    FloatPoint(dialogIco dialogIco, FloatPoint FloatPoint) {
        this.owner = dialogIco;
        this.x = FloatPoint.x;
        this.y = FloatPoint.y;
    }
}
