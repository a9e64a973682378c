package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Задача обработки пакета
 */
class BatchTask implements Runnable {
    final String name;
    final int index;
    
    /**
     * Конструктор
     * @param s имя
     * @param ix номер пакета
     */
    BatchTask(String s, int ix) {
        name = s;
        index = ix;
    }
    
    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decodeThird(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeThird(new byte[]{}, (byte) -119, new byte[]{}) + name);
        opConcrete.rouBatch(index, name);
    }
}
