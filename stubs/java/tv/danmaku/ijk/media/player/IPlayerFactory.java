/*
 * createPlayer takes a single transaction: Proxy sends only the interface token, and
 * Stub.onTransact calls the local createPlayer and writes that player's binder, or null, into the
 * reply. Proxy then hands the binder it reads back to IIjkMediaPlayer.Stub.asInterface.
 */
package tv.danmaku.ijk.media.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for ijkplayer (not served by Maven Central here): the binder the player service hands to
 * its clients; each createPlayer gives a new player that lives in the service's process.
 */
public interface IPlayerFactory extends IInterface {
    IIjkMediaPlayer createPlayer() throws RemoteException;

    abstract class Stub extends Binder implements IPlayerFactory {
        private static final String DESCRIPTOR = "tv.danmaku.ijk.media.player.IPlayerFactory";
        static final int TRANSACTION_createPlayer = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPlayerFactory asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPlayerFactory) {
                return (IPlayerFactory) local;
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
            if (code == TRANSACTION_createPlayer) {
                data.enforceInterface(DESCRIPTOR);
                IIjkMediaPlayer player = createPlayer();
                reply.writeNoException();
                reply.writeStrongBinder(player != null ? player.asBinder() : null);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPlayerFactory {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IIjkMediaPlayer createPlayer() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_createPlayer, data, reply, 0);
                    reply.readException();
                    return IIjkMediaPlayer.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
