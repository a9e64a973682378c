package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Задача передачи ошибки инициализации движку
 */
class InitErrorTask implements Runnable {
    final String message;
    final int code;
    
    /**
     * Конструктор
     * @param message текст ошибки
     * @param code код ответа
     */
    InitErrorTask(String message, int code) {
        this.message = message;
        this.code = code;
    }
    
    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decodeThird(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeThird(new byte[]{}, (byte) -119, new byte[]{}) + message);
        opConcrete.rouBatch(code, message);
    }
}
