/*
 * Client-side binder proxy for zzx: each method takes a fresh request parcel from obtainData,
 * writes its arguments in declaration order and sends it under its own transaction code. Getters
 * use transactForReply and read a single value from the reply, and most recycle it before
 * returning; setters and the no-argument call use transact and read nothing back. Codes 1 through
 * 25 are each used by exactly one method, so changing a code or the order of writes here breaks
 * agreement with the receiving side.
 */
package app.cache.mapsremote;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import proxy.BaseProxy;

public final class GroundOverlayDelegateProxy extends BaseProxy implements zzx {
    /**
     * The binder, string and int go unchanged to BaseProxy; this class adds no fields of its own.
     */
    public GroundOverlayDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final boolean zzA() {
        Parcel reply = transactForReply(obtainData(), 23);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        // Booleans come back as an int: any nonzero value, for example 2, yields true, and only 0
        // yields false.
        boolean z = reply.readInt() != 0;
        // Recycling comes after the read because a recycled Parcel returns to the pool and its
        // contents must not be read again.
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final boolean zzB() {
        Parcel reply = transactForReply(obtainData(), 16);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final float zzd() {
        Parcel reply = transactForReply(obtainData(), 12);
        // The reply is read with readFloat, so the remote side must have written a float as the
        // next value; no range is checked.
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final float zze() {
        Parcel reply = transactForReply(obtainData(), 8);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final float zzf() {
        Parcel reply = transactForReply(obtainData(), 18);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final float zzg() {
        Parcel reply = transactForReply(obtainData(), 7);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final float zzh() {
        Parcel reply = transactForReply(obtainData(), 14);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final int zzi() {
        Parcel reply = transactForReply(obtainData(), 20);
        // The int is returned exactly as the remote wrote it, without validation.
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final IObjectWrapper zzj() {
        // No value is read here; the whole reply parcel is passed to a_2.e and its result is
        // returned.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.e(transactForReply(obtainData(), 25));
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final LatLng zzk() {
        Parcel reply = transactForReply(obtainData(), 4);
        // Decoding goes through ParcelUtils with LatLng.CREATOR, so the reply must hold a LatLng
        // in the form that CREATOR reads.
        LatLng latLng = (LatLng) ParcelUtils.readTypedObject(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final LatLngBounds zzl() {
        Parcel reply = transactForReply(obtainData(), 10);
        LatLngBounds latLngBounds = (LatLngBounds) ParcelUtils.readTypedObject(reply, LatLngBounds.CREATOR);
        reply.recycle();
        return latLngBounds;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final String zzm() {
        Parcel reply = transactForReply(obtainData(), 2);
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzn() {
        // Code 1 is sent with an empty request; nothing is read back.
        transact(obtainData(), 1);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzo(float f) {
        Parcel data = obtainData();
        data.writeFloat(f);
        transact(data, 11);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzp(boolean z) {
        Parcel data = obtainData();
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        // Booleans are sent as 1 or 0, the same encoding the boolean getters decode.
        data.writeInt(z ? 1 : 0);
        transact(data, 22);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzq(float f) {
        Parcel data = obtainData();
        data.writeFloat(f);
        transact(data, 5);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzr(float f, float f2) {
        Parcel data = obtainData();
        // The floats are written in argument order, f then f2; swapping these lines would swap the
        // values the remote reads.
        data.writeFloat(f);
        data.writeFloat(f2);
        transact(data, 6);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzs(IObjectWrapper iObjectWrapper) {
        Parcel data = obtainData();
        // Object arguments go through ParcelUtils helpers rather than raw Parcel writes, so their
        // wire form is set there.
        ParcelUtils.writeInterface(data, iObjectWrapper);
        transact(data, 21);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzt(LatLng latLng) {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, latLng);
        transact(data, 3);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzu(LatLngBounds latLngBounds) {
        Parcel data = obtainData();
        ParcelUtils.writeTypedObject(data, latLngBounds);
        transact(data, 9);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzv(IObjectWrapper iObjectWrapper) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, iObjectWrapper);
        transact(data, 24);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzw(float f) {
        Parcel data = obtainData();
        data.writeFloat(f);
        transact(data, 17);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzx(boolean z) {
        Parcel data = obtainData();
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        data.writeInt(z ? 1 : 0);
        transact(data, 15);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final void zzy(float f) {
        Parcel data = obtainData();
        data.writeFloat(f);
        transact(data, 13);
    }

    @Override // com.google.android.gms.internal.maps.zzx
    public final boolean zzz(zzx other) {
        // The other zzx is written into the request and the reply int is decoded as true when
        // nonzero; this is the only method here that both sends an argument and reads a reply.
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, other);
        Parcel reply = transactForReply(data, 19);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
