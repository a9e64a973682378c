package evraTix.lorneMex.searchInt;

class NativeInitTask implements Runnable {
    @Override public void run() {
        enLaserArchitecture.equivalenceLvIma();
    }
}
