/*
 * Runnable that forwards its run call to startChecks on the MainActivity given at construction.
 */
package evraTix.immBlockPl.billing2;

//----------------------------------------------------------------
// Task wywołujący startChecks() u właściciela
class InvokeOwnerTask implements Runnable {
    final MainActivity owner;

    InvokeOwnerTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.startChecks();
    }
}
