/*
 * Hosts IjkMediaPlayer instances for clients in another process over Binder. Binding returns a
 * factory whose createPlayer builds a PlayerStub and records it in a shared set. Each stub
 * forwards most client calls by posting them to the main looper, so they run one at a time in
 * arrival order, while the getters read the player directly. Player events go back to the client
 * through a registered IPlayCallback. Once openProxy has been called, URLs the native player asks
 * to open are rewritten to go through one shared local cache server, and destroying the service
 * queues release of every player still in the set.
 */
package tv.danmaku.ijk.media.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import tv.danmaku.ijk.media.cache.CacheServer;
import tv.danmaku.ijk.media.player.IIjkMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IPlayCallback;
import tv.danmaku.ijk.media.player.IPlayerFactory;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkMediaPlayerService extends Service {

    /**
     * Set by onBind before any factory, and so before any player, exists; CacheHolder reads it
     * when it first builds the cache.
     */
    private static Context appContext;
    // Players not yet released; onDestroy releases those whose client unbound or died first.
    private static final Set<PlayerStub> players = Collections.synchronizedSet(new HashSet<>());
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Refreshed on every bind, but the cache keeps the context it was given when first built.
        appContext=getApplicationContext();
        return new PlayerFactoryBinder();
    }

    /**
     * Each createPlayer call makes a new, independent player and adds it to players so onDestroy
     * can find it later.
     */
    private static class PlayerFactoryBinder extends IPlayerFactory.Stub {
        @Override
        public IIjkMediaPlayer createPlayer() throws RemoteException {
            PlayerStub stub = new PlayerStub();
            players.add(stub);
            return stub;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (players) {
            for (PlayerStub stub : players) {
                // Release is posted rather than run here, so it happens on the main looper after
                // the commands already queued; posting also keeps releasePlayer from removing set
                // entries while this loop iterates.
                stub.handler.post(stub::releasePlayer);
            }
        }
    }
    /**
     * Holder class: cache is built only when CacheHolder is first touched, which happens in
     * onNativeInvoke, so no cache exists until a proxied URL is opened. Long.MAX_VALUE leaves the
     * cache size with no practical bound.
     */
    private static class CacheHolder{
        private static CacheServer cache = new CacheServer.Builder(appContext)
                .maxCacheSize(Long.MAX_VALUE)
                .build();
    }
    /**
     * One remote player. Binder threads call the public methods; apart from setSpeed and the
     * getters, each posts its work to the main looper, where the Internal methods run in the order
     * the calls arrived.
     */
    private static class PlayerStub extends IIjkMediaPlayer.Stub {

        /**
         * Built during stub construction on the calling binder thread; volatile because getters
         * read it from binder threads while releasePlayer nulls it on the main thread.
         */
        private volatile IjkMediaPlayer player = createMediaPlayer();
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Most recent surface handed in, kept so releasePlayer can release it.
         */
        private Surface surface;
        /**
         * Kept for onDataSourceFailed, which reports outside the player's own listeners.
         */
        private IPlayCallback playCallback;
        /**
         * True after a failed setDataSource until the next setDataSource or reset;
         * prepareAsyncInternal does nothing while it is set.
         */
        private boolean sourceFailed;
        private static final String HOOK_PREFIX = "ijkhttphook:";
        public PlayerStub() {

        }

        /**
         * These helpers forward one event to the client. A RemoteException, as when the client
         * process has died, is printed and swallowed so it never propagates into the player's
         * listener call; the mp argument is not used.
         */
        private static void dispatchPrepared(IPlayCallback callback, IMediaPlayer mp) {
            try {
                callback.onPrepared();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        private static  void dispatchCompletion(IPlayCallback callback, IMediaPlayer mp) {
            try {
                callback.onCompletion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        private static  void dispatchBufferingUpdate(IPlayCallback callback, IMediaPlayer mp, int percent) {
            try {
                callback.onBufferingUpdate(percent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        private static  void dispatchSeekComplete(IPlayCallback callback, IMediaPlayer mp) {
            try {
                callback.onSeekComplete();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        private static void dispatchVideoSizeChanged(IPlayCallback callback, IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            try {
                callback.onVideoSizeChanged(width,height,sar_num,sar_den);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        /**
         * Returns the client's answer; on a RemoteException it returns false, so the event counts
         * as unhandled.
         */
        private static  boolean dispatchError(IPlayCallback callback, IMediaPlayer mp, int what, int extra) {
            try {
                return callback.onError(what,extra);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return false;
        }
        private static boolean dispatchInfo(IPlayCallback callback, IMediaPlayer mp, int what, int extra) {
            try {
                return callback.onInfo(what,extra);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Points every player listener at this callback, so a later registerCallback replaces them
         * all. It runs on the main looper, ordered with the other posted commands.
         */
        private void attachCallbackListeners(IPlayCallback callback) {
            playCallback=callback;
            player.setOnPreparedListener(mp -> {
                dispatchPrepared(callback,mp);
            });
            player.setOnCompletionListener(mp -> {
                dispatchCompletion(callback,mp);
            });
            player.setOnBufferingUpdateListener((mp, percent) -> {
                dispatchBufferingUpdate(callback,mp,percent);
            });
            player.setOnSeekCompleteListener(mp -> {
                dispatchSeekComplete(callback,mp);
            });
            player.setOnVideoSizeChangedListener((mp, width, height, sar_num, sar_den) -> {
                dispatchVideoSizeChanged(callback,mp,width,height,sar_num,sar_den);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                return dispatchError(callback,mp,what,extra);
            });
            player.setOnInfoListener((mp, what, extra) -> {
                return dispatchInfo(callback,mp,what,extra);
            });
        }

        /**
         * Runs on the main looper after every earlier queued command. Afterwards player is null,
         * so no command may be queued behind it. The surface handed in through setSurface is
         * released here as well. A second call (release, then onDestroy) does nothing.
         */
        private void releasePlayer() {
            if (!players.remove(this)) return;
            player.release();
            // Getters and setSpeed check for this null through their local copy of the field.
            player=null;
            if(surface!=null){
                surface.release();
                surface=null;
            }
        }

        /**
         * Clearing the flag first means a successful retry lets prepareAsync run again.
         */
        private void setDataSourceInternal(String dataSource) {
            sourceFailed=false;
            try {
                player.setDataSource(dataSource);
            } catch (Exception e) {
                e.printStackTrace();
                onDataSourceFailed();
            }
        }
        /**
         * Reports the failure as onError with MEDIA_ERROR_UNKNOWN and extra 0; with no registered
         * callback only the flag is set.
         */
        private void onDataSourceFailed() {
            sourceFailed=true;
            if(playCallback!=null){
                dispatchError(playCallback,player,MediaPlayer.MEDIA_ERROR_UNKNOWN,0);
            }
        }
        /**
         * Runs as the player field's initializer. native_setLogLevel is static, so the level it
         * sets is not tied to this instance.
         */
        private IjkMediaPlayer createMediaPlayer(){
            IjkMediaPlayer m=new IjkMediaPlayer();
            // only override the native log level when one is configured
            if (AccountUtils.job != 0) {
                IjkMediaPlayer.native_setLogLevel(AccountUtils.job);
            }
            return m;
        }
        /**
         * Same as setDataSourceInternal, but resolves the Uri with the application context
         * captured in onBind.
         */
        private void setDataSourceUri(Uri dataSource) {
            sourceFailed=false;
            try {
                player.setDataSource(appContext,dataSource);
            } catch (Exception e) {
                e.printStackTrace();
                onDataSourceFailed();
            }
        }

        /**
         * Rewrites the url in args only for the one event code matched here; every other event
         * passes through untouched, and the method returns false in every case.
         */
        private static boolean onNativeInvoke(int what, Bundle args) {
            if(what==131075){
                Log.e("onNativeInvoke",args.toString());
                String url=args.getString("url");
                if(!TextUtils.isEmpty(url)){
                    // strip the hook prefix and route the url through the local cache
                    int pre=0;
                    // Example: for "ijkhttphook:X", indexOf gives 0, pre becomes 0 + 12 = 12 and
                    // the url becomes "X"; any text before the prefix is dropped too. Without the
                    // prefix the url reaches the cache unchanged.
                    if((pre=url.indexOf(HOOK_PREFIX))!=-1){
                        pre+=HOOK_PREFIX.length();
                        url=url.substring(pre);
                    }
                    // The first call here builds the shared cache through CacheHolder.
                    url=CacheHolder.cache.getProxyUrl(url);
                    // Writing the url back into args is how the rewritten address reaches the
                    // native player.
                    args.putString("url",url);
                }
            }
            return false;
        }

        @Override
        public void setSurface(Surface surface) throws RemoteException {
            // Stored at once on the binder thread, so releasePlayer releases the most recently
            // handed-in surface.
            this.surface=surface;
            handler.post(() -> setSurfaceInternal(surface));
        }
        private void prepareAsyncInternal() {
            // Skipping keeps prepare from running on a player whose source failed; the client has
            // already been sent onError.
            if(sourceFailed) return;
            player.prepareAsync();
        }
        private void resetInternal() {
            // Clearing the flag lets the reset player take a new source and be prepared.
            sourceFailed=false;
            player.reset();
        }
        private void seekToInternal(long milliSeconds) {
            player.seekTo(milliSeconds);
        }
        private void setAudioStreamTypeInternal(int streamtype) {
            player.setAudioStreamType(streamtype);
        }
        private void setOptionInternal(int category, String name, String value) {
            player.setOption(category,name,value);
        }
        private void setSurfaceInternal(Surface surface) {
            player.setSurface(surface);
        }
        private void setVolumeInternal(float leftVolume,float rightVolume) {
            player.setVolume(leftVolume, rightVolume);
        }
        private void startInternal() {
            player.start();
        }
        private void stopInternal() {
            player.stop();
        }

        private void setLongOptionInternal(int category, String name, long value) {
            player.setOption(category, name, value);
        }

        private void openProxyInternal() {
            // This code sets the native invoke listener only here, so until openProxy runs, URLs
            // are opened without the cache rewrite.
            player.setOnNativeInvokeListener((what, args) -> onNativeInvoke(what,args));
        }
        private void pauseInternal() {
            player.pause();
        }

        @Override
        public void _setDataSource(Uri dataSource) throws RemoteException {
            handler.post(() -> setDataSourceUri(dataSource));

        }

        @Override
        public void _setOption(int category, String name, long value) throws RemoteException {
            handler.post(() -> setLongOptionInternal(category, name, value));

        }

        @Override
        public long getCurrentPosition() throws RemoteException {
            // Reading the volatile field once makes the null check and the call use the same
            // player; after release, each getter returns 0, false or null.
            IjkMediaPlayer p = player;
            return p != null ? p.getCurrentPosition() : 0;
        }

        @Override
        public String getDataSource() throws RemoteException {
            IjkMediaPlayer p = player;
            return p != null ? p.getDataSource() : null;
        }

        @Override
        public long getDuration() throws RemoteException {
            IjkMediaPlayer p = player;
            return p != null ? p.getDuration() : 0;
        }

        @Override
        public int getVideoHeight() throws RemoteException {
            IjkMediaPlayer p = player;
            return p != null ? p.getVideoHeight() : 0;
        }

        @Override
        public int getVideoSarDen() throws RemoteException {
            IjkMediaPlayer p = player;
            return p != null ? p.getVideoSarDen() : 0;
        }

        @Override
        public int getVideoSarNum() throws RemoteException {
            IjkMediaPlayer p = player;
            return p != null ? p.getVideoSarNum() : 0;
        }

        @Override
        public int getVideoWidth() throws RemoteException {
            IjkMediaPlayer p = player;
            return p != null ? p.getVideoWidth() : 0;
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            IjkMediaPlayer p = player;
            return p != null && p.isPlaying();
        }

        @Override
        public void openProxy() throws RemoteException {

            handler.post(this::openProxyInternal);
        }

        @Override
        public void pause() throws RemoteException {
            handler.post(this::pauseInternal);
        }

        @Override
        public void prepareAsync() throws RemoteException {
            handler.post(this::prepareAsyncInternal);
        }

        @Override
        public void registerCallback(IPlayCallback callback) throws RemoteException {
            handler.post(() -> attachCallbackListeners(callback));
        }

        @Override
        public void release() throws RemoteException {
            // Posted like the other commands, so everything queued before it still runs against
            // the live player first.
            handler.post(this::releasePlayer);

        }

        @Override
        public void reset() throws RemoteException {
            handler.post(this::resetInternal);

        }

        @Override
        public void seekTo(long milliSeconds) throws RemoteException {
            handler.post(() -> seekToInternal(milliSeconds));

        }

        @Override
        public void setAudioStreamType(int streamtype) throws RemoteException {
            handler.post(() -> setAudioStreamTypeInternal(streamtype));
        }

        @Override
        public void setDataSource(String dataSource) throws RemoteException {
            handler.post(() -> setDataSourceInternal(dataSource));
        }

        @Override
        public void setOption(int category, String name, String value) throws RemoteException {
            handler.post(() -> setOptionInternal(category, name, value));
        }

        @Override
        public void setSpeed(float speed) throws RemoteException {
            // Unlike the other setters, this calls the player directly on the binder thread
            // instead of posting.
            IjkMediaPlayer p = player;
            if (p != null) {
                p.setSpeed(speed);
            }
        }

        @Override
        public void setVolume(float leftVolume, float rightVolume) throws RemoteException {
            handler.post(() -> setVolumeInternal(leftVolume, rightVolume));

        }

        @Override
        public void start() throws RemoteException {
            handler.post(this::startInternal);

        }

        @Override
        public void stop() throws RemoteException {
            handler.post(this::stopInternal);

        }
    }
}
