package evraTix.immBlockPl.billing2;

/**
 * Задача вызова opConcrete.clonImplicit()
 */
class ImplicitCloneTask implements Runnable {
    /**
     * Конструктор задачи
     * @param oar владелец задачи
     */
    ImplicitCloneTask(BillingListener oar) {
        owner = oar;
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
