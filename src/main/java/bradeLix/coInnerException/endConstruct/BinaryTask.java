/*
 * Runnable that hands its stored byte array to arrowProPseu.binSmaFlexibility when it runs.
 */
package bradeLix.coInnerException.endConstruct;

class BinaryTask implements Runnable {
   final byte[] data;

   BinaryTask(byte[] data) {
      this.data = data;
   }

   @Override
   public void run() {
      arrowProPseu.binSmaFlexibility(this.data);
   }
}
