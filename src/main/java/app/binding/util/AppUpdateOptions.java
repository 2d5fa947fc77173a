/*
 * Value object holding a single app-update type; equality, hashing and text are all built from
 * that type plus a fixed asset-pack-deletion flag of false.
 */
package app.binding.util;

import app.dalnono.parental.control.parent.ui.fragments.homeFragments.ToStringFieldAppender;

public final class AppUpdateOptions extends AppUpdateOptionsFactory {

    public final int appUpdateType;

    /**
     * Any int is accepted as the type; no range check is made here.
     */
    public AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AppUpdateOptionsFactory) {
            AppUpdateOptions other = (AppUpdateOptions) o;
            // Asset pack deletion is always disallowed, so only the update type is compared
            return this.appUpdateType == other.appUpdateType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Starting from 1, each field is folded in by multiplying by 1000003 and then XOR-ing its
        // hash; int overflow wraps silently, so the result can be negative.
        h *= 1000003;
        h ^= this.appUpdateType;
        h *= 1000003;
        // Hash of allowAssetPackDeletion, which is always false
        h ^= 1237;
        return h;
    }

    @Override
    public String toString() {
        return ToStringFieldAppender.appendWithSuffix(new StringBuilder("AppUpdateOptions{appUpdateType="),
                appUpdateType, ", allowAssetPackDeletion=false}");
    }
}
