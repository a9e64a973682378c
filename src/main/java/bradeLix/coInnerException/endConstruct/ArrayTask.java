package bradeLix.coInnerException.endConstruct;

class ArrayTask implements Runnable {
   final paiInne owner;
   final int[] ints;
   final float[] floats1;
   final float[] floats2;

   ArrayTask(paiInne owner, int[] ints, float[] floats1, float[] floats2) {
      this.owner = owner;
      this.ints = ints;
      this.floats1 = floats1;
      this.floats2 = floats2;
   }

   @Override
   public void run() {
      this.owner.target.setArrays(this.ints, this.floats1, this.floats2);
   }
}
