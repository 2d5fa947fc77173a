/*
 * Client-side binder proxy for zzaj that follows one pattern throughout: obtainData supplies the
 * request, arguments are written in parameter order, and the call goes out under a per-method
 * transaction code. Methods returning a value use transactForReply and read one boolean, float,
 * int, String, LatLng or wrapper from the reply. Void methods use transact and read nothing. No
 * two methods share a code, so each code and write order here must match what the receiving side
 * expects.
 */
package app.cache.mapsremote;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.maps.model.LatLng;

import proxy.BaseProxy;

public final class MarkerDelegateProxy extends BaseProxy implements zzaj {
    /**
     * Arguments pass unchanged to BaseProxy; this class declares no fields of its own.
     */
    public MarkerDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzA(String str) {
        Parcel data = obtainData();
        // writeString also accepts null, which the remote can read back as null.
        data.writeString(str);
        transact(data, 5);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzB(boolean z) {
        Parcel data = obtainData();
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        // The boolean is encoded as an int, 1 for true and 0 for false, matching the decoding in
        // the getters below.
        data.writeInt(z ? 1 : 0);
        transact(data, 14);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzC(float f) {
        Parcel data = obtainData();
        data.writeFloat(f);
        transact(data, 27);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzD() {
        // Sends code 11 with no arguments; zzn and zzo follow the same shape with codes 12 and 1.
        transact(obtainData(), 11);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final boolean zzE(zzaj other) {
        Parcel data = obtainData();
        // The other zzaj is written as the sole argument, and the answer comes back as an int read
        // as true when nonzero.
        ParcelUtils.writeInterface(data, other);
        Parcel reply = transactForReply(data, 16);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final boolean zzF() {
        Parcel reply = transactForReply(obtainData(), 10);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        // An int reply of 0 gives false; any other value, such as 1 or -1, gives true.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final boolean zzG() {
        Parcel reply = transactForReply(obtainData(), 21);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final boolean zzH() {
        Parcel reply = transactForReply(obtainData(), 13);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final boolean zzI() {
        Parcel reply = transactForReply(obtainData(), 15);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final float zzd() {
        Parcel reply = transactForReply(obtainData(), 26);
        // The float is returned as read, with no range check; the reply must hold a float as its
        // next value.
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final float zze() {
        Parcel reply = transactForReply(obtainData(), 23);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final float zzf() {
        Parcel reply = transactForReply(obtainData(), 28);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final int zzg() {
        Parcel reply = transactForReply(obtainData(), 17);
        // The int is passed through unchanged.
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final IObjectWrapper zzh() {
        // Codes 34 and 30 return wrappers without reading any value here; the reply goes whole to
        // a_2.e.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.e(transactForReply(obtainData(), 34));
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final IObjectWrapper zzi() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.e(transactForReply(obtainData(), 30));
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final LatLng zzj() {
        Parcel reply = transactForReply(obtainData(), 4);
        // ParcelUtils decodes the point using LatLng.CREATOR, so the reply layout must match what
        // that CREATOR reads.
        LatLng latLng = (LatLng) ParcelUtils.readTypedObject(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final String zzk() {
        Parcel reply = transactForReply(obtainData(), 2);
        // readString may return null when the remote wrote a null string, so callers of zzk, zzl
        // and zzm must allow for it.
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final String zzl() {
        Parcel reply = transactForReply(obtainData(), 8);
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final String zzm() {
        Parcel reply = transactForReply(obtainData(), 6);
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzn() {
        transact(obtainData(), 12);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzo() {
        transact(obtainData(), 1);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzp(float f) {
        Parcel data = obtainData();
        data.writeFloat(f);
        transact(data, 25);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzq(float f, float f2) {
        Parcel data = obtainData();
        // f is written before f2; zzv uses the same two-float layout under code 24, so the order
        // of writes must not change in either.
        data.writeFloat(f);
        data.writeFloat(f2);
        transact(data, 19);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzr(boolean z) {
        Parcel data = obtainData();
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        data.writeInt(z ? 1 : 0);
        // zzr and zzs send the same one-int payload and differ only in code, 9 versus 20, so a
        // swapped code silently calls the other remote action.
        transact(data, 9);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzs(boolean z) {
        Parcel data = obtainData();
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        data.writeInt(z ? 1 : 0);
        transact(data, 20);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzt(IObjectWrapper iObjectWrapper) {
        Parcel data = obtainData();
        // zzt, zzu and zzz send identical payloads, one wrapper each, and are told apart only by
        // codes 18, 33 and 29.
        ParcelUtils.writeInterface(data, iObjectWrapper);
        transact(data, 18);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzu(IObjectWrapper iObjectWrapper) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, iObjectWrapper);
        transact(data, 33);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzv(float f, float f2) {
        Parcel data = obtainData();
        data.writeFloat(f);
        data.writeFloat(f2);
        transact(data, 24);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzw(LatLng latLng) {
        Parcel data = obtainData();
        // Code 3 carries the point outward; zzj reads a point back under code 4.
        ParcelUtils.writeTypedObject(data, latLng);
        transact(data, 3);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzx(float f) {
        Parcel data = obtainData();
        data.writeFloat(f);
        transact(data, 22);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzy(String str) {
        Parcel data = obtainData();
        // zzy and zzA both send one string, under codes 7 and 5 respectively.
        data.writeString(str);
        transact(data, 7);
    }

    @Override // com.google.android.gms.internal.maps.zzaj
    public final void zzz(IObjectWrapper iObjectWrapper) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, iObjectWrapper);
        transact(data, 29);
    }
}
