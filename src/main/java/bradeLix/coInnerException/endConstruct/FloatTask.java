package bradeLix.coInnerException.endConstruct;

class FloatTask implements Runnable {
   final paiInne owner;
   final int index;
   final float first;
   final float second;

   FloatTask(paiInne owner, int index, float first, float second) {
      this.owner = owner;
      this.index = index;
      this.first = first;
      this.second = second;
   }

   @Override
   public void run() {
      this.owner.target.setFloats(this.index, this.first, this.second);
   }
}
