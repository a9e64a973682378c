package evraTix.lorneMex.searchInt;

import evraTix.stlDiskCo.rankSynCompatible.share.ShareCallback;

class LinkCallback implements ShareCallback {
    @Override
    public void onResult(String message, Integer code, String details) {
        enLaserArchitecture.postToActivity(new Runnable() {
            @Override
            public void run() {
                enLaserArchitecture.linFi(message, code, details);
            }
        });
    }
}
