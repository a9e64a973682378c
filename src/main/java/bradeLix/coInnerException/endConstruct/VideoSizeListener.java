package bradeLix.coInnerException.endConstruct;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final VideoPlayerView owner;

    VideoSizeListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        owner.videoWidth = mp.getVideoWidth();
        owner.videoHeight = mp.getVideoHeight();
        if (owner.videoWidth != 0 && owner.videoHeight != 0) {
            owner.getHolder().setFixedSize(owner.videoWidth, owner.videoHeight);
        }
    }
}
