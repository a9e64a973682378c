/*
 * Surface-backed video view that implements the MediaController controls. A source set through
 * setVideoSource or setVideoPath reaches setVideoUri, which calls openVideo. openVideo only
 * proceeds once the surface exists (SurfaceCallback calls it again on creation); it then builds a
 * fresh MediaPlayer whose listener objects write back into this view's package-private fields, and
 * prepares it asynchronously. mCurrentState follows the player, while mTargetState remembers what
 * callers asked for, so a start issued early can take effect later. updateViewLayout positions the
 * view through FrameLayout margins and fixes the surface size, which onMeasure then reports.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;
import evraTix.immBlockPl.crypto.Logger;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

import java.io.IOException;
import java.util.Map;

public class VideoPlayerView extends SurfaceView implements MediaController.MediaPlayerControl {
    /**
     * Receives onStateChanged(videoId, code) with 0 started, 1 paused, 2 stopped; it may be null,
     * and every call site checks that.
     */
    PlaybackListener playbackListener;
    /**
     * Prefix that setVideoSource strips from incoming paths before it decides what kind of source
     * they are.
     */
    private static final String pathPrefix = StringDecoder.decodeString(new byte[]{}, new byte[]{}, (byte) 105);
    String TAG = VideoPlayerView.class.getSimpleName();
    // all possible internal states
    static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * mCurrentState tracks the state the MediaPlayer is actually in; mTargetState tracks what
     * callers requested, so a start or pause issued while preparing, or with no surface, is
     * remembered rather than lost.
     */
    int mCurrentState = STATE_IDLE;
    int mTargetState = STATE_IDLE;
    /**
     * The TARGET_ constants share their values with the matching STATE_ constants, so either can
     * be compared against mTargetState.
     */
    private static final int TARGET_IDLE = 0;
    private static final int TARGET_PREPARING = 1;
    private static final int TARGET_PREPARED = 2;
    private static final int TARGET_PLAYING = 3;
    SurfaceHolder mSurfaceHolder = null;
    MediaPlayer mMediaPlayer = null;
    MediaPlayer.OnPreparedListener mOnPreparedListener;
    private int mDuration;
    /**
     * Written by BufferingListener, read by getBufferPercentage, and reset to 0 by each openVideo.
     */
    int mCurrentBufferPercentage;
    MediaPlayer.OnErrorListener mOnErrorListener;
    /**
     * Consumed by SurfaceCallback.surfaceChanged, which seeks here before starting; setVisibility
     * also saves the playing position here when the view is hidden.
     */
    int mSeekWhenPrepared;  // recording the seek position while preparing
    /**
     * Video dimensions in pixels, where 0 means unknown; onMeasure and updateViewLayout then fall
     * back to the requested bounds. Each new source resets them.
     */
    int mVideoWidth = 0;
    int mVideoHeight = 0;
    private Uri mUri;
    protected backgroundMacr appContext = null;
    /**
     * Bounds last passed to setViewBounds; updateViewLayout() reuses them when fixed layout is
     * off.
     */
    protected int viewX = 0;
    protected int viewY = 0;
    protected int viewWidth = 0;
    protected int viewHeight = 0;
    /**
     * Results of updateViewLayout: the margins and surface size actually applied. Once the video
     * size is known, onMeasure reports viewFixedWidth and viewFixedHeight.
     */
    protected int viewMarginLeft = 0;
    protected int viewMarginTop = 0;
    protected int viewFixedWidth = 0;
    protected int viewFixedHeight = 0;
    /**
     * When on, updateViewLayout() places the view at the origin with viewFullWidth by
     * viewFullHeight instead of the stored viewX..viewHeight bounds.
     */
    protected boolean viewFixedLayout = false; // 是否启用固定布局
    protected int viewFullWidth = 0; // 固定布局下被视图全宽
    protected int viewFullHeight = 0; // 固定布局下被视图全高
    int videoId = 0;
    /**
     * Set when the view is hidden mid-playback, so that showing it again resumes playing.
     */
    private boolean wasPlayingBeforeHidden = false;
    /**
     * Chooses the data source in openVideo: assetFilePath through the asset manager when true,
     * otherwise mUri.
     */
    private boolean isAssetSource = false;
    private String assetFilePath = null;

    /**
     * initVideoView registers the surface callback here; no player exists until both the surface
     * and a source are present.
     */
    public VideoPlayerView(backgroundMacr context, int videoId) {
        super(context);
        this.videoId = videoId;
        this.appContext = context;
        initVideoView();
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    /**
     * Letterboxing switch for updateViewLayout; changing it lays the view out again immediately.
     */
    private boolean keepAspectRatio = false;

    public void setKeepAspectRatio(boolean newValue) {
        keepAspectRatio = newValue;
        updateViewLayout();
    }

    /**
     * Each listener object holds this view and writes its fields; openVideo attaches all of them
     * to every new MediaPlayer.
     */
    MediaPlayer.OnPreparedListener mInternalPreparedListener = new PreparedListener(this);

    protected MediaPlayer.OnVideoSizeChangedListener viewSizeChangeListener = new VideoSizeListener(this);

    private MediaPlayer.OnCompletionListener mCompletionListener = new CompletionListener(this);

    private MediaPlayer.OnErrorListener mErrorHandler = new ErrorListener(this);

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new BufferingListener(this);

    /**
     * Drives openVideo and releasePlayer from the surface lifecycle; initVideoView registers it.
     */
    SurfaceHolder.Callback mSHCallback = new SurfaceCallback(this);

    /**
     * UNSPECIFIED keeps desiredSize, AT_MOST caps it at the spec size, and EXACTLY forces the spec
     * size. For example, desired 800 with AT_MOST 600 gives 600.
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;

            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Stops and reports code 2 only while actually playing; a paused or prepared player is left
     * untouched. stopPlayback releases the player, so playing again needs a new openVideo.
     */
    public void stopAndNotify() {
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                stopPlayback();

                // 2: stopped
                if (playbackListener != null) playbackListener.onStateChanged(videoId, 2);
            }
        }
    }

    /**
     * Reapplies layout from the stored bounds, so callers that change aspect mode, fixed mode or
     * video size need not repeat the coordinates.
     */
    public void updateViewLayout() {
        if (viewFixedLayout) {
            updateViewLayout(0, 0, viewFullWidth, viewFullHeight);
        } else {
            updateViewLayout(viewX, viewY, viewWidth, viewHeight);
        }
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 while idle, preparing or in error, because the MediaPlayer must not be queried
        // in those states.
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Caches the duration after the first positive read; a value of 0 or less is queried again on
     * each call, and leaving playback state resets the cache to -1.
     */
    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            if (mDuration > 0) {
                return mDuration;
            }

            mDuration = mMediaPlayer.getDuration();
            return mDuration;
        } else {
            mDuration = -1;
            return mDuration;
        }
    }

    /**
     * Releases the player but keeps mTargetState, unlike surfaceDestroyed, which clears it.
     */
    public void release() {
        releasePlayer(false);
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * The bounds are stored before layout so that later updateViewLayout() calls reuse them.
     */
    public void setViewBounds(int x, int y, int w, int h) {
        viewX = x;
        viewY = y;
        viewWidth = w;
        viewHeight = h;
        updateViewLayout(x, y, w, h);
    }

    /**
     * Always treats the path as a Uri; setVideoSource is the variant that may pick an asset
     * instead.
     */
    public void setVideoPath(String path) {
        isAssetSource = false;
        setVideoUri(Uri.parse(path), null);
    }

    /**
     * Ignores the parent's measure specs. Once the video size is known it reports the size chosen
     * by updateViewLayout; otherwise it reports the raw bounds from setViewBounds.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            setMeasuredDimension(viewFixedWidth, viewFixedHeight);
        } else {
            setMeasuredDimension(viewWidth, viewHeight);
        }
    }

    /**
     * Lifting a finger pauses while playing, or resumes when paused; taps in other states do
     * nothing. Returning true consumes every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int eventType = (ev.getAction() & MotionEvent.ACTION_MASK);

        if (eventType == MotionEvent.ACTION_UP) {
            if (isPlaying()) {
                pause();
            } else if (mCurrentState == STATE_PAUSED) {
                resume();
            }
        }

        return true;
    }

    /**
     * Only restarts from STATE_PAUSED and, unlike start, leaves mTargetState unchanged.
     */
    public void resume() {
        if (isInPlaybackState()) {
            if (mCurrentState == STATE_PAUSED) {
                mMediaPlayer.start();
                mCurrentState = STATE_PLAYING;

                // 0: started
                if (playbackListener != null) playbackListener.onStateChanged(videoId, 0);
            }
        }
    }

    /**
     * mTargetState becomes paused even when the player is not ready, so SurfaceCallback will not
     * start playback later.
     */
    @Override
    public void pause() {
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;

                // 1: paused
                if (playbackListener != null) playbackListener.onStateChanged(videoId, 1);
            }
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * After pathPrefix is stripped, a path beginning with the second decoded prefix is played as a
     * URI. Anything else is recorded as an asset name that openVideo opens from the app's assets.
     */
    public void setVideoSource(String path) {
        if (path.startsWith(pathPrefix)) {
            path = path.substring(pathPrefix.length());
        }
        if (path.startsWith(StringDecoder.decodeText(new byte[]{}, (byte) 105, new byte[]{}))) {
            isAssetSource = false;
            setVideoUri(Uri.parse(path), null);
        } else {
            assetFilePath = path;
            isAssetSource = true;
            setVideoUri(Uri.parse(path), null);
        }
    }

    /**
     * Each new source clears the pending seek and the known video size, so layout uses the raw
     * bounds until the new video reports its size.
     */
    private void setVideoUri(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mSeekWhenPrepared = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Seeks to the start and plays, but does nothing, and fires no listener event, unless a player
     * is prepared.
     */
    public void restart() {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            mTargetState = TARGET_PLAYING;
        }
    }

    /**
     * Called from setVideoUri and from surface creation. It returns early until both a surface and
     * a source exist, so whichever of the two arrives second actually opens the video.
     */
    final void openVideo() {
        if (mSurfaceHolder == null) {
            // not ready for playback just yet, will try again later
            return;
        }

        if (isAssetSource) {
            if (assetFilePath == null)
                return;
        } else {
            if (mUri == null)
                return;
        }

        // A broadcast built from decoded strings is sent before each open attempt.
        Intent i = new Intent(StringDecoder.decodeText(new byte[]{}, (byte) 105, new byte[]{}));
        i.putExtra(StringDecoder.decodeValue((byte) 105, new byte[]{}, new byte[]{}),
                StringDecoder.decodeValue((byte) 105, new byte[]{}, new byte[]{}));
        appContext.sendBroadcast(i);

        // Drops any previous player but keeps mTargetState, so a requested start survives
        // reopening.
        releasePlayer(false);

        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mInternalPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(viewSizeChangeListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorHandler);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);

            // -1 marks the duration as unknown until getDuration reads it after preparation.
            mDuration = -1;
            mCurrentBufferPercentage = 0;

            if (isAssetSource) {
                // try-with-resources closes the asset descriptor after setDataSource. The offset
                // and length are passed because the asset sits inside a larger file.
                try (AssetFileDescriptor afd = appContext.getAssets().openFd(assetFilePath)) {
                    mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } else {
                mMediaPlayer.setDataSource(appContext, mUri);
            }

            // Until mInternalPreparedListener fires, isInPlaybackState is false, and control calls
            // are deferred or ignored.
            mMediaPlayer.prepareAsync();

            mCurrentState = STATE_PREPARING;
            return;
        } catch (IOException ex) {
            Logger.logError(TAG, StringDecoder.decodeText(new byte[]{}, (byte) 105, new byte[]{}) + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorHandler.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalArgumentException ex) {
            Logger.logError(TAG, StringDecoder.decodeText(new byte[]{}, (byte) 105, new byte[]{}) + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorHandler.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
    }

    /**
     * SURFACE_TYPE_PUSH_BUFFERS matters only on old Android releases; newer ones ignore it.
     */
    private void initVideoView() {
        mVideoWidth = 0;
        mVideoHeight = 0;

        getHolder().addCallback(mSHCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    /**
     * While the player is not ready, the position is parked in mSeekWhenPrepared; a direct seek
     * clears it so it is not applied a second time.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * The player is reset before release. cleartargetstate is true when the surface is destroyed,
     * which also forgets a requested start.
     */
    final void releasePlayer(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    /**
     * All three capabilities are reported to MediaController as always available.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getBufferPercentage() {
        // Reports 0 when there is no player, so the percentage left over from a released player is
        // not shown.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        } else {
            return 0;
        }
    }

    /**
     * Only INVISIBLE records state; any other value, GONE included, counts as showing. Showing
     * calls start, which plays at once if prepared and otherwise sets the target to playing.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == INVISIBLE) {
            wasPlayingBeforeHidden = isPlaying();
            if (wasPlayingBeforeHidden) {
                mSeekWhenPrepared = getCurrentPosition();
            }
        } else {
            if (wasPlayingBeforeHidden) {
                start();
                wasPlayingBeforeHidden = false;
            }
        }

        super.setVisibility(visibility);
    }

    /**
     * Acts only when the mode changes; a width or height of 0 keeps the previous full size.
     */
    public void setFixedLayout(boolean fixedLayout, int fullWidth, int fullHeight) {
        if (viewFixedLayout != fixedLayout) {
            viewFixedLayout = fixedLayout;
            if (fullWidth != 0 && fullHeight != 0) {
                viewFullWidth = fullWidth;
                viewFullHeight = fullHeight;
            }
            updateViewLayout();
        }
    }

    /**
     * The target is set to playing even before preparation, which lets SurfaceCallback start
     * playback once the surface matches the video size.
     */
    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;

            // 0: started
            if (playbackListener != null) playbackListener.onStateChanged(videoId, 0);
        }
        mTargetState = STATE_PLAYING;
    }

    /**
     * True only for prepared, playing, paused or completed, the states in which MediaPlayer
     * accepts start, pause, seek and position queries.
     */
    public boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    /**
     * Clears both states, so nothing restarts automatically; playing again needs a new source or
     * openVideo.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    /**
     * Every branch applies its position through FrameLayout margins with top-left gravity and
     * fixes the surface buffer to the chosen size.
     */
    public void updateViewLayout(int x, int y, int w, int h) {
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            // A width or height of 0 means the video is shown at its native size at (x, y).
            if (w == 0 || h == 0) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewMarginLeft = x;
                viewMarginTop = y;
                viewFixedWidth = mVideoWidth;
                viewFixedHeight = mVideoHeight;
                getHolder().setFixedSize(viewFixedWidth, viewFixedHeight);
                layoutParams.leftMargin = viewMarginLeft;
                layoutParams.topMargin = viewMarginTop;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                setLayoutParams(layoutParams);
            } else if (keepAspectRatio) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Compares aspect ratios by cross-multiplying instead of dividing. For example, a
                // 1920x1080 video in a 1000x1000 box gives 1920*1000 > 1000*1080, so the width is
                // 1000 and the height is 1000*1080/1920 = 562.
                if (mVideoWidth * h > w * mVideoHeight) {
                    viewFixedWidth = w;
                    viewFixedHeight = (w * mVideoHeight) / mVideoWidth;
                } else {
                    viewFixedWidth = (h * mVideoWidth) / mVideoHeight;
                    viewFixedHeight = h;
                }

                // Centers the fitted rectangle; in that example the top margin is y + (1000-562)/2
                // = y + 219.
                viewMarginLeft = x + (w - viewFixedWidth) / 2;
                viewMarginTop = y + (h - viewFixedHeight) / 2;
                getHolder().setFixedSize(viewFixedWidth, viewFixedHeight);
                layoutParams.leftMargin = viewMarginLeft;
                layoutParams.topMargin = viewMarginTop;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                setLayoutParams(layoutParams);
            } else {
                // Aspect ratio is off, so the video is stretched to exactly the given bounds.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewMarginLeft = x;
                viewMarginTop = y;
                viewFixedWidth = w;
                viewFixedHeight = h;
                getHolder().setFixedSize(viewFixedWidth, viewFixedHeight);
                layoutParams.leftMargin = viewMarginLeft;
                layoutParams.topMargin = viewMarginTop;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                setLayoutParams(layoutParams);
            }
        } else {
            // The video size is still unknown, so the bounds are used as given; a later
            // updateViewLayout call fits the view once the dimensions are set.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewMarginLeft = x;
            viewMarginTop = y;
            viewFixedWidth = w;
            viewFixedHeight = h;
            getHolder().setFixedSize(viewFixedWidth, viewFixedHeight);
            layoutParams.leftMargin = viewMarginLeft;
            layoutParams.topMargin = viewMarginTop;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            setLayoutParams(layoutParams);
        }
    }
}
