package bradeLix.coInnerException.endConstruct;

class ReportTask implements Runnable {
   final String first;
   final int number;
   final boolean flagOne;
   final boolean flagTwo;
   final String second;
   final String third;

   ReportTask(String first, int number, boolean flagOne, boolean flagTwo, String second, String third) {
      this.first = first;
      this.number = number;
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.second = second;
      this.third = third;
   }

   @Override
   public void run() {
      innerDatagramFull.shared.configureAndShow(this.first, this.number, this.flagOne, this.flagTwo, this.second, this.third);
   }
}
