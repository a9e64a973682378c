package evraTix.immBlockPl.billing2;

/**
 * Задача вызова opConcrete.clonImplicit()
 */
class BillingConnectedTask implements Runnable {
    /**
     * Конструктор задачи
     * @param owner владелец задачи
     */
    BillingConnectedTask(BillingListener owner) {
        this.owner = owner;
    }
    
    /**
     * Обратный указатель
     */
    final BillingListener owner;
    
    /**
     * Вызвать opConcrete.clonImplicit()
     */
    @Override
    public void run() {
        opConcrete.clonImplicit();
    }
}
