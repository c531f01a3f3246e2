/*
 * Defines a player control contract that can be called across Android processes through Binder,
 * plus the plumbing that carries each call. A caller gets an IIjkMediaPlayer from
 * Stub.asInterface. Inside the same process that is the Stub subclass itself; otherwise it is a
 * Proxy that writes the interface token and arguments into a Parcel and sends them under a
 * numbered transaction code. On the receiving side, Stub.onTransact checks the token, reads the
 * arguments back in the same order, calls the concrete implementation and writes the status and
 * any result into the reply. When the receiver does not handle a code, Proxy falls back to one
 * process-wide default implementation set once through setDefaultImpl, and Default is a do-nothing
 * implementation.
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * 播放器
 */
public interface IIjkMediaPlayer extends IInterface {

    /**
     * Crosses the process boundary as a single String, written with writeString and read back with
     * readString under TRANSACTION_setDataSource. The Proxy does not check the path, so any value,
     * null included, reaches the implementation as is.
     */
    void setDataSource(String path) throws RemoteException;

    /**
     * Takes the Uri form of a source. The Proxy sends a leading int presence flag: 1 followed by
     * the parcelled Uri, or a lone 0 for null. onTransact rebuilds the Uri only when the flag is
     * nonzero, so null arrives as null.
     */
    void _setDataSource(Uri uri) throws RemoteException;

    /**
     * The reply carries the status header followed by one string; Default answers null here.
     */
    String getDataSource() throws RemoteException;

    /**
     * Uses the same presence-flag encoding as _setDataSource. A null surface is sent as a lone 0
     * and reaches the implementation as null, while a non-null one is written with
     * Surface.writeToParcel and rebuilt on the other side with Surface.CREATOR.
     */
    void setSurface(Surface surface) throws RemoteException;

    /**
     * Both floats travel in parameter order, left then right, and onTransact reads them in that
     * order. Parcel keeps no field names, so swapping either the writes or the reads would
     * silently swap the channels.
     */
    void setVolume(float leftVolume, float rightVolume)  throws RemoteException;

    /**
     * Like start, stop, pause, openProxy, release and reset, this call carries nothing but the
     * interface token. Its reply holds only the exception status, so the caller learns of a
     * failure only through a thrown exception.
     */
    void prepareAsync() throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void pause() throws RemoteException;

    void openProxy() throws RemoteException;

    void release() throws RemoteException;

    void reset() throws RemoteException;

    /**
     * The String-valued option has its own code, TRANSACTION_setOption, separate from the
     * long-valued _setOption, so the receiver knows from the code alone whether to read the third
     * value with readString or readLong.
     */
    void setOption(int category, String name, String value) throws RemoteException;

    /**
     * Arguments go out as int category, string name, then long value. Changing the order on either
     * side would misread the parcel, because Parcel keeps no field names.
     */
    void _setOption(int category, String name, long value) throws RemoteException;

    /**
     * A boolean is carried as an int: onTransact writes 1 for true and 0 for false, and the Proxy
     * maps any nonzero int back to true. For example, true is written as 1 and read back as 1 !=
     * 0, which is true.
     */
    boolean isPlaying() throws RemoteException;

    /**
     * The msec value is written and read as a long with no conversion, so any long the caller
     * passes, negative ones included, reaches the implementation unchanged.
     */
    void seekTo(long msec) throws RemoteException;

    /**
     * The reply holds the status header and then a long read with readLong. Default returns 0 here
     * and also for getDuration.
     */
    long getCurrentPosition() throws RemoteException;

    long getDuration() throws RemoteException;

    /**
     * This getter and getVideoHeight, getVideoSarNum and getVideoSarDen each answer with the
     * status header followed by one int. Default returns 0 for all four, so a 0 may come from the
     * fallback rather than from the player behind the binder.
     */
    int getVideoWidth() throws RemoteException;

    int getVideoHeight() throws RemoteException;

    int getVideoSarNum() throws RemoteException;

    int getVideoSarDen() throws RemoteException;

    /**
     * The stream type is an opaque int here; nothing in this contract checks its range before it
     * reaches the implementation.
     */
    void setAudioStreamType(int streamtype) throws RemoteException;

    /**
     * The speed goes out as a single float with no range check on either side, so 0, negative or
     * NaN values pass through to the implementation.
     */
    void setSpeed(float speed) throws RemoteException;

    /**
     * The callback is sent as a Binder object rather than copied, so the implementation receives a
     * handle it can call back through. A null callback is sent as a null binder.
     */
    void registerCallback(IPlayCallback cb) throws RemoteException;

    /**
     * Receiving side of the contract. A concrete player extends this class and implements the
     * interface methods, and Binder delivers incoming calls to onTransact, which unpacks them and
     * invokes those methods on this object.
     */
    abstract class Stub extends Binder implements IIjkMediaPlayer {
        /**
         * Names the contract on both ends. It is the token the Proxy writes first into every
         * request, the value onTransact enforces, and the key under which the constructor
         * registers the local object. Changing it on one side only makes every call fail the
         * interface check.
         */
        private static final String DESCRIPTOR = "tv.danmaku.ijk.media.player.IIjkMediaPlayer";
        /**
         * Codes 1 to 25 identify each method on the wire and are shared by Proxy and onTransact.
         * The build on the other end of the connection must use the same numbers, because
         * renumbering or reusing a code would make the receiver read one method's arguments as
         * another's. A code with no case here falls through to Binder's own handling.
         */
        static final int TRANSACTION_setSurface = 1;
        static final int TRANSACTION_setOption = 2;
        static final int TRANSACTION__setOption = 3;
        static final int TRANSACTION_openProxy = 4;
        static final int TRANSACTION_setDataSource = 5;
        static final int TRANSACTION__setDataSource = 6;
        static final int TRANSACTION_getDataSource = 7;
        static final int TRANSACTION_prepareAsync = 8;
        static final int TRANSACTION_start = 9;
        static final int TRANSACTION_stop = 10;
        static final int TRANSACTION_pause = 11;
        static final int TRANSACTION_getVideoWidth = 12;
        static final int TRANSACTION_getVideoHeight = 13;
        static final int TRANSACTION_isPlaying = 14;
        static final int TRANSACTION_seekTo = 15;
        static final int TRANSACTION_getCurrentPosition = 16;
        static final int TRANSACTION_getDuration = 17;
        static final int TRANSACTION_release = 18;
        static final int TRANSACTION_reset = 19;
        static final int TRANSACTION_setVolume = 20;
        static final int TRANSACTION_setAudioStreamType = 21;
        static final int TRANSACTION_getVideoSarNum = 22;
        static final int TRANSACTION_getVideoSarDen = 23;
        static final int TRANSACTION_setSpeed = 24;
        static final int TRANSACTION_registerCallback = 25;

        /**
         * attachInterface records this object under DESCRIPTOR so that queryLocalInterface in
         * asInterface can hand it back directly. Callers in the same process then skip parcelling
         * entirely.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a Binder received from elsewhere into an object that can be called like a player.
         * Use this instead of constructing a Proxy, since the local check avoids a round trip when
         * the binder belongs to this process.
         */
        public static IIjkMediaPlayer asInterface(IBinder binder) {
            // A null binder yields null, so callers must check the result before using it.
            if (binder == null) {
                return null;
            } else {
                // queryLocalInterface returns the object registered by the Stub constructor only
                // when the binder lives in this process; for a remote binder it returns null.
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof IIjkMediaPlayer) {
                    return (IIjkMediaPlayer) iInterface;
                } else {
                    // Each call wraps the binder in a fresh Proxy. A Proxy holds no per-instance
                    // state beyond the binder, so several wrappers of one binder behave the same.
                    return new Proxy(binder);
                }
            }
        }

        /**
         * Installs the process-wide fallback that every Proxy uses when a remote call is not
         * handled by the receiver. It can succeed only once, returning true. A null argument
         * returns false without installing anything, so a later non-null call can still succeed.
         */
        public static boolean setDefaultImpl(IIjkMediaPlayer impl) {
            // A second successful installation throws IllegalStateException, even if the same
            // object is passed again.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Dispatches one incoming call: i is the transaction code, parcel holds the request,
         * parcel2 receives the reply and i2 carries the flags. Each case checks the token, reads
         * the arguments in exactly the order the matching Proxy method wrote them, calls the
         * method on this object, then writes the status and any result. Returning true tells
         * Binder the code was handled. For example, code 15 with a request holding the token and
         * the long 5000 ends in seekTo(5000).
         */
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                // INTERFACE_TRANSACTION is Binder's built-in query for the interface name. It is
                // answered with DESCRIPTOR alone, with no token check and no status header.
                case INTERFACE_TRANSACTION: {
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_setSurface: {
                    // enforceInterface must come before any argument read, because the token is
                    // the first thing the Proxy wrote. It also rejects a request whose token is
                    // not DESCRIPTOR, so a call meant for another interface is not misread as this
                    // one.
                    parcel.enforceInterface(DESCRIPTOR);
                    Surface _arg0;
                    // The presence flag decides the argument: 0 gives null, and any other int
                    // means a parcelled Surface follows, rebuilt with Surface.CREATOR.
                    if (0 != parcel.readInt()) {
                        _arg0 = Surface.CREATOR.createFromParcel(parcel);
                    } else {
                        _arg0 = null;
                    }
                    setSurface(_arg0);
                    // The status header goes into the reply before any result, because the Proxy
                    // calls readException before reading values. Here there is no result, so the
                    // header is the whole reply.
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_setOption: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // The three values are read as int, string, string, matching the write order
                    // in Proxy.setOption.
                    int _arg0 = parcel.readInt();
                    String _arg1 = parcel.readString();
                    String _arg2 = parcel.readString();
                    setOption(_arg0, _arg1, _arg2);
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION__setOption: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int _arg0 = parcel.readInt();
                    String _arg1 = parcel.readString();
                    // Here the third value is read with readLong, which is what separates this
                    // case from TRANSACTION_setOption.
                    long _arg2 = parcel.readLong();
                    _setOption(_arg0, _arg1, _arg2);
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_openProxy: {
                    parcel.enforceInterface(DESCRIPTOR);
                    openProxy();
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_setDataSource: {
                    parcel.enforceInterface(DESCRIPTOR);
                    String _arg0 = parcel.readString();
                    setDataSource(_arg0);
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION__setDataSource: {
                    parcel.enforceInterface(DESCRIPTOR);
                    Uri _arg0;
                    // Same presence-flag rule as the Surface case: a nonzero int means a Uri
                    // follows, and Uri.CREATOR rebuilds it.
                    if (0 != parcel.readInt()) {
                        _arg0 = Uri.CREATOR.createFromParcel(parcel);
                    } else {
                        _arg0 = null;
                    }
                    _setDataSource(_arg0);
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_getDataSource: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // The result is computed first, then the status header and the string are
                    // written in that order, since the Proxy reads them back in that order.
                    String _result = getDataSource();
                    parcel2.writeNoException();
                    parcel2.writeString(_result);
                    return true;
                }

                case TRANSACTION_prepareAsync: {
                    parcel.enforceInterface(DESCRIPTOR);
                    prepareAsync();
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_start: {
                    parcel.enforceInterface(DESCRIPTOR);
                    start();
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_stop: {
                    parcel.enforceInterface(DESCRIPTOR);
                    stop();
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_pause: {
                    parcel.enforceInterface(DESCRIPTOR);
                    pause();
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_getVideoWidth: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int _result = getVideoWidth();
                    parcel2.writeNoException();
                    parcel2.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getVideoHeight: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int _result = getVideoHeight();
                    parcel2.writeNoException();
                    parcel2.writeInt(_result);
                    return true;
                }

                case TRANSACTION_isPlaying: {
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean _result = isPlaying();
                    parcel2.writeNoException();
                    // The boolean is written as 1 or 0 because the Proxy reads the reply with
                    // readInt.
                    parcel2.writeInt(_result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_seekTo: {
                    parcel.enforceInterface(DESCRIPTOR);
                    long _arg0 = parcel.readLong();
                    seekTo(_arg0);
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_getCurrentPosition: {
                    parcel.enforceInterface(DESCRIPTOR);
                    long _result = getCurrentPosition();
                    parcel2.writeNoException();
                    parcel2.writeLong(_result);
                    return true;
                }

                case TRANSACTION_getDuration: {
                    parcel.enforceInterface(DESCRIPTOR);
                    long _result = getDuration();
                    parcel2.writeNoException();
                    parcel2.writeLong(_result);
                    return true;
                }

                case TRANSACTION_release: {
                    parcel.enforceInterface(DESCRIPTOR);
                    release();
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_reset: {
                    parcel.enforceInterface(DESCRIPTOR);
                    reset();
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_setVolume: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // Left volume is read first and right second, mirroring Proxy.setVolume.
                    float _arg0 = parcel.readFloat();
                    float _arg1 = parcel.readFloat();
                    setVolume(_arg0, _arg1);
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_setAudioStreamType: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int _arg0 = parcel.readInt();
                    setAudioStreamType(_arg0);
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_getVideoSarNum: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int _result = getVideoSarNum();
                    parcel2.writeNoException();
                    parcel2.writeInt(_result);
                    return true;
                }

                case TRANSACTION_getVideoSarDen: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int _result = getVideoSarDen();
                    parcel2.writeNoException();
                    parcel2.writeInt(_result);
                    return true;
                }

                case TRANSACTION_setSpeed: {
                    parcel.enforceInterface(DESCRIPTOR);
                    float _arg0 = parcel.readFloat();
                    setSpeed(_arg0);
                    parcel2.writeNoException();
                    return true;
                }

                case TRANSACTION_registerCallback: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // readStrongBinder yields the binder the caller wrote, and
                    // IPlayCallback.Stub.asInterface wraps it before it is handed to
                    // registerCallback.
                    IPlayCallback _arg0 = IPlayCallback.Stub.asInterface(parcel.readStrongBinder());
                    registerCallback(_arg0);
                    parcel2.writeNoException();
                    return true;
                }
            }
            // Codes with no case here, including any code this build does not know, go to
            // Binder.onTransact. A false result there makes the calling Proxy's transact return
            // false, which triggers its default-implementation fallback.
            return super.onTransact(i, parcel, parcel2, i2);
        }

        /**
         * Returns whatever setDefaultImpl installed, or null if nothing has been installed. The
         * Proxy methods consult it on each fallback.
         */
        public static IIjkMediaPlayer getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * On the receiving side the Binder is this object itself, which is why Stub must be a
         * Binder subclass.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending side of the contract, used when the binder belongs to another process. Every
         * method follows one template: obtain a request and a reply Parcel, write the token and
         * arguments, and transact under the method's code. If the receiver reports the code
         * unhandled, it falls back to the default implementation; otherwise it reads the status
         * and any result. Both parcels are recycled in finally.
         */
        private static class Proxy implements IIjkMediaPlayer {
            /**
             * Shared by every Proxy in the process and written only through setDefaultImpl. It
             * stays null until then, in which case an unhandled call goes on to read the reply as
             * usual.
             */
            public static IIjkMediaPlayer sDefaultImpl;
            /**
             * The binder of the receiving object; every call is sent through it, and asBinder
             * returns it unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder binder) {
                mRemote = binder;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Template for every Proxy method below, traced for a null surface. The request holds
             * the token and a 0 flag, and transact sends it under code 1. On a handled call
             * readException returns normally, so the method returns with nothing more to read.
             */
            @Override
            public void setSurface(Surface surface) throws RemoteException {
                // Parcels come from a shared pool, so each one obtained here must be recycled
                // exactly once, which the finally block guarantees.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // The token is written first because onTransact begins every case by enforcing
                    // it.
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // A leading 1 or 0 tells the receiver whether a parcelled Surface follows, so
                    // null can be sent without writing any Surface data.
                    if (surface != null) {
                        parcel.writeInt(1);
                        surface.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Flags of 0 make this a blocking call that waits for the reply. transact
                    // returns false when the receiver's onTransact does not handle the code.
                    boolean _status = mRemote.transact(TRANSACTION_setSurface, parcel, parcel2, 0);
                    // Only an unhandled code with an installed default is redirected. An unhandled
                    // code without one falls through to readException on the reply as written.
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setSurface(surface);
                            // Returning from inside try still runs finally, so the parcels are
                            // recycled on the fallback path too.
                            return;
                        }
                    }
                    // readException reads the status header written by writeNoException. If the
                    // receiver sent an exception instead, it rethrows it in this thread.
                    parcel2.readException();
                } finally {
                    // Recycling happens even when transact or readException throws. The parcels
                    // must not be touched after this point, which is why results are read before
                    // leaving try.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setVolume(float leftVolume, float rightVolume) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // Left then right, the same order onTransact reads them.
                    parcel.writeFloat(leftVolume);
                    parcel.writeFloat(rightVolume);
                    boolean _status = mRemote.transact(TRANSACTION_setVolume, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setVolume(leftVolume, rightVolume);
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Sends only the token under TRANSACTION_prepareAsync; the reply holds just the status
             * header.
             */
            @Override
            public void prepareAsync() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_prepareAsync, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().prepareAsync();
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Same argument-free pattern as prepareAsync, under TRANSACTION_start.
             */
            @Override
            public void start() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_start, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().start();
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Argument-free, under TRANSACTION_stop; a receiver exception surfaces through
             * readException.
             */
            @Override
            public void stop() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_stop, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().stop();
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Argument-free, under TRANSACTION_pause.
             */
            @Override
            public void pause() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_pause, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().pause();
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Argument-free, under TRANSACTION_openProxy. If the code is unhandled and a default
             * implementation is installed, the call goes to that implementation's openProxy
             * instead.
             */
            @Override
            public void openProxy() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_openProxy, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().openProxy();
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Argument-free, under TRANSACTION_release. This only sends the request; it does not
             * drop mRemote or free anything held by the Proxy itself.
             */
            @Override
            public void release() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_release, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().release();
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Argument-free, under TRANSACTION_reset.
             */
            @Override
            public void reset() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_reset, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().reset();
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setOption(int category, String name, String value) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // Written as int, string, string; onTransact reads the same three types in the
                    // same order under TRANSACTION_setOption.
                    parcel.writeInt(category);
                    parcel.writeString(name);
                    parcel.writeString(value);
                    boolean _status = mRemote.transact(TRANSACTION_setOption, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setOption(category, name, value);
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void _setOption(int category, String name, long value) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(category);
                    parcel.writeString(name);
                    // The value goes out as a long, matching the readLong in the
                    // TRANSACTION__setOption case.
                    parcel.writeLong(value);
                    boolean _status = mRemote.transact(TRANSACTION__setOption, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl()._setOption(category, name, value);
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // For a handled call the reply is the status header, then an int. On the
                    // fallback path the default's own answer is returned without touching the
                    // reply.
                    boolean _status = mRemote.transact(TRANSACTION_isPlaying, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().isPlaying();
                        }
                    }
                    parcel2.readException();
                    int _result = parcel2.readInt();
                    // Any nonzero int means true. The Stub writes only 1 or 0, so a handled call
                    // yields 1 != 0, true, while playing and 0 != 0, false, otherwise.
                    return _result != 0;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void seekTo(long msec) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // One long follows the token, for example 5000 for seekTo(5000), and is read
                    // back with readLong in the TRANSACTION_seekTo case.
                    parcel.writeLong(msec);
                    boolean _status = mRemote.transact(TRANSACTION_seekTo, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().seekTo(msec);
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public long getCurrentPosition() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getCurrentPosition, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getCurrentPosition();
                        }
                    }
                    parcel2.readException();
                    // The long is read only after readException, because the status header
                    // precedes it in the reply.
                    long _result = parcel2.readLong();
                    return _result;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public long getDuration() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getDuration, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getDuration();
                        }
                    }
                    parcel2.readException();
                    // Same layout as getCurrentPosition: status header, then one long.
                    long _result = parcel2.readLong();
                    return _result;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getVideoWidth() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getVideoWidth, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getVideoWidth();
                        }
                    }
                    parcel2.readException();
                    // Status header first, then the int written by the TRANSACTION_getVideoWidth
                    // case.
                    int _result = parcel2.readInt();
                    return _result;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getVideoHeight() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getVideoHeight, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getVideoHeight();
                        }
                    }
                    parcel2.readException();
                    int _result = parcel2.readInt();
                    return _result;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getVideoSarNum() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getVideoSarNum, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getVideoSarNum();
                        }
                    }
                    parcel2.readException();
                    // Status header first, then one int, as for getVideoWidth.
                    int _result = parcel2.readInt();
                    return _result;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getVideoSarDen() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getVideoSarDen, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getVideoSarDen();
                        }
                    }
                    parcel2.readException();
                    int _result = parcel2.readInt();
                    return _result;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void _setDataSource(Uri uri) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // Null is sent as a lone 0; otherwise 1 is followed by the Uri written with
                    // writeToParcel, matching the Uri.CREATOR read in onTransact.
                    if (uri != null) {
                        parcel.writeInt(1);
                        uri.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION__setDataSource, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl()._setDataSource(uri);
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setDataSource(String path) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // The path is the only argument and is written with writeString, null
                    // included.
                    parcel.writeString(path);
                    boolean _status = mRemote.transact(TRANSACTION_setDataSource, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setDataSource(path);
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getDataSource() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getDataSource, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().getDataSource();
                        }
                    }
                    parcel2.readException();
                    // The string follows the status header in the reply.
                    String _result = parcel2.readString();
                    return _result;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setAudioStreamType(int streamtype) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // The stream type is sent as one int with no check of its value.
                    parcel.writeInt(streamtype);
                    boolean _status = mRemote.transact(TRANSACTION_setAudioStreamType, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setAudioStreamType(streamtype);
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setSpeed(float speed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // One float follows the token and is read back with readFloat.
                    parcel.writeFloat(speed);
                    boolean _status = mRemote.transact(TRANSACTION_setSpeed, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setSpeed(speed);
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this wrapper, so handing a Proxy's binder
                // to other code passes on the original connection.
                return mRemote;
            }

            @Override
            public void registerCallback(IPlayCallback cb) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // A callback is sent as its binder, or as null when cb is null. Sending a live
                    // binder lets the receiver call back into the caller's process.
                    parcel.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_registerCallback, parcel, parcel2, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().registerCallback(cb);
                            return;
                        }
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * Do-nothing implementation: every method returns at once, with false, 0 or null as its
     * result, and it has no binder. It can be passed to setDefaultImpl as the fallback, or used
     * where a player object is needed without a real one.
     */
    public static class Default implements IIjkMediaPlayer {
        @Override
        public void setSurface(Surface surface) throws RemoteException {
        }

        @Override
        public void setVolume(float leftVolume, float rightVolume) throws RemoteException {
        }

        @Override
        public void prepareAsync() throws RemoteException {
        }

        @Override
        public void start() throws RemoteException {
        }

        @Override
        public void stop() throws RemoteException {
        }

        @Override
        public void pause() throws RemoteException {
        }

        @Override
        public void openProxy() throws RemoteException {
        }

        @Override
        public void release() throws RemoteException {
        }

        @Override
        public void reset() throws RemoteException {
        }

        @Override
        public void setOption(int category, String name, String value) throws RemoteException {
        }

        @Override
        public void _setOption(int category, String name, long value) throws RemoteException {
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            // false here, so a fallback to Default reports not playing.
            return false;
        }

        @Override
        public void seekTo(long msec) throws RemoteException {
        }

        @Override
        public long getCurrentPosition() throws RemoteException {
            return 0;
        }

        @Override
        public long getDuration() throws RemoteException {
            return 0;
        }

        @Override
        public int getVideoWidth() throws RemoteException {
            return 0;
        }

        @Override
        public int getVideoHeight() throws RemoteException {
            return 0;
        }

        @Override
        public int getVideoSarNum() throws RemoteException {
            return 0;
        }

        @Override
        public int getVideoSarDen() throws RemoteException {
            return 0;
        }

        @Override
        public void _setDataSource(Uri uri) throws RemoteException {
        }

        @Override
        public void setDataSource(String path) throws RemoteException {
        }

        @Override
        public String getDataSource() throws RemoteException {
            // null, so callers that reach Default must handle a missing data source.
            return null;
        }

        @Override
        public void setAudioStreamType(int streamtype) throws RemoteException {
        }

        @Override
        public void setSpeed(float speed) throws RemoteException {
        }

        @Override
        public void registerCallback(IPlayCallback cb) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // null because Default is neither a Binder nor tied to one, so it has no binder to
            // hand to another process.
            return null;
        }
    }
}
