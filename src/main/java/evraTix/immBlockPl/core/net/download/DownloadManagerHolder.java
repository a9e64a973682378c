/*
 * Holds the DownloadManager singleton, created when getInstance first loads this class.
 */
package evraTix.immBlockPl.core.net.download;

class DownloadManagerHolder {

    static final DownloadManager instance = new DownloadManager();

    private DownloadManagerHolder() {
    }

}
