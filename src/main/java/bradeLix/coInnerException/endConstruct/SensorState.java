/*
 * Groups six three-component readings for one owner; each vector is created once and the fields
 * are final, so updates change x, y and z in place instead of replacing the objects.
 */
package bradeLix.coInnerException.endConstruct;

/** 传感器的最新读数 */
class SensorState {
    final childInlineComposition owner;
    final SensorVector row0 = new SensorVector();
    final SensorVector row1 = new SensorVector();
    final SensorVector row2 = new SensorVector();
    final SensorVector acceleration = new SensorVector();
    final SensorVector linearAcceleration = new SensorVector();
    final SensorVector gyroscopeDegrees = new SensorVector();

    SensorState(childInlineComposition owner) {
        this.owner = owner;
    }
}
