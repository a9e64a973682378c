/*
 * Three mutable floats, x, y and z, each starting at zero.
 */
package bradeLix.coInnerException.endConstruct;

class SensorVector {
    float x;
    float y;
    float z;
}
