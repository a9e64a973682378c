package bradeLix.coInnerException.endConstruct;

/**
 * A mutable 2-D float point tied to a ResourceContextCleaner; it can start at the origin, at given
 * coordinates, or as a copy of another point's coordinates.
 */
class FloatPoint {
    final ResourceContextCleaner owner;
    public float x;
    public float y;

    FloatPoint(ResourceContextCleaner cleaner, float x, float y) {
        this.owner = cleaner;
        this.x = x;
        this.y = y;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    FloatPoint(ResourceContextCleaner cleaner) {
        this.owner = cleaner;
        this.x = 0.0f;
        this.y = 0.0f;
    }

    FloatPoint(ResourceContextCleaner cleaner, FloatPoint other) {
        this.owner = cleaner;
        this.x = other.x;
        this.y = other.y;
    }
}
