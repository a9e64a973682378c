package bradeLix.coInnerException.endConstruct;

/** 引擎上下文的释放 */
class dialogIco {

    /** Activity 销毁时放开 prRout 保存的上下文 */
    static void liBinding() {
        prRout.context = null;
    }
}
