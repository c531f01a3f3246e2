/*
 * Each callback gets a transaction code counted up from FIRST_CALL_TRANSACTION. Proxy writes the
 * interface token and then the int arguments in order, and Stub.onTransact checks the token, reads
 * the ints back in that same order and calls the matching method. A 1 or 0 result goes into the
 * reply only for onError and onInfo, the two calls that return a value. When the binder lives in
 * this process, asInterface hands back the local object, so calls skip the parcels.
 */
package tv.danmaku.ijk.media.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for ijkplayer (not served by Maven Central here): the player events that the player
 * service sends back to its client across processes (a binder interface, as AIDL would write it).
 */
public interface IPlayCallback extends IInterface {
    void onPrepared() throws RemoteException;

    void onCompletion() throws RemoteException;

    void onBufferingUpdate(int percent) throws RemoteException;

    void onSeekComplete() throws RemoteException;

    void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) throws RemoteException;

    boolean onError(int what, int extra) throws RemoteException;

    boolean onInfo(int what, int extra) throws RemoteException;

    abstract class Stub extends Binder implements IPlayCallback {
        private static final String DESCRIPTOR = "tv.danmaku.ijk.media.player.IPlayCallback";
        static final int TRANSACTION_onPrepared = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onCompletion = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onBufferingUpdate = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onSeekComplete = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onVideoSizeChanged = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onInfo = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPlayCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPlayCallback) {
                return (IPlayCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onPrepared || code > TRANSACTION_onInfo) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            boolean result = false;
            switch (code) {
                case TRANSACTION_onPrepared:
                    onPrepared();
                    break;
                case TRANSACTION_onCompletion:
                    onCompletion();
                    break;
                case TRANSACTION_onBufferingUpdate:
                    onBufferingUpdate(data.readInt());
                    break;
                case TRANSACTION_onSeekComplete:
                    onSeekComplete();
                    break;
                case TRANSACTION_onVideoSizeChanged:
                    onVideoSizeChanged(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    break;
                case TRANSACTION_onError:
                    result = onError(data.readInt(), data.readInt());
                    break;
                default:
                    result = onInfo(data.readInt(), data.readInt());
                    break;
            }
            reply.writeNoException();
            if (code == TRANSACTION_onError || code == TRANSACTION_onInfo) {
                reply.writeInt(result ? 1 : 0);
            }
            return true;
        }

        private static class Proxy implements IPlayCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private boolean call(int code, boolean hasResult, int... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (int arg : args) {
                        data.writeInt(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return hasResult && reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPrepared() throws RemoteException {
                call(TRANSACTION_onPrepared, false);
            }

            @Override
            public void onCompletion() throws RemoteException {
                call(TRANSACTION_onCompletion, false);
            }

            @Override
            public void onBufferingUpdate(int percent) throws RemoteException {
                call(TRANSACTION_onBufferingUpdate, false, percent);
            }

            @Override
            public void onSeekComplete() throws RemoteException {
                call(TRANSACTION_onSeekComplete, false);
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) throws RemoteException {
                call(TRANSACTION_onVideoSizeChanged, false, width, height, sarNum, sarDen);
            }

            @Override
            public boolean onError(int what, int extra) throws RemoteException {
                return call(TRANSACTION_onError, true, what, extra);
            }

            @Override
            public boolean onInfo(int what, int extra) throws RemoteException {
                return call(TRANSACTION_onInfo, true, what, extra);
            }
        }
    }
}
