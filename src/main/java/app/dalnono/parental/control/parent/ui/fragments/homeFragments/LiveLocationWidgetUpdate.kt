package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import android.location.Location
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.helper.widgets.LiveLocationWidget
import app.ui.binding.MenuBinding
import com.google.android.gms.maps.model.LatLng
import helpers.AppHelper
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Resolves the address of the given position off the main thread and shows it on the live card.
suspend fun updateLiveLocationWidget(latLng: LatLng, liveCard: MenuBinding) {
  // The card is the live-location widget: its map marker moves to the position first.
  (liveCard.root as? LiveLocationWidget)?.updateLocation(latLng.latitude, latLng.longitude)
  val liveLocation = Location("LatLng")
  liveLocation.latitude = latLng.latitude
  liveLocation.longitude = latLng.longitude
  val mac = MyApplicationClass.getInstance()
  // The lookup runs on IO; the label update below runs back on the caller's context.
  val addr: HashMap<String, String>? =
    withContext(Dispatchers.IO) { AppHelper.locationToMap(liveLocation, mac) }
  // A null result leaves the text unchanged; a result without an address key shows the fallback.
  if (addr != null) {
    liveCard.addressText.text = addr["address"] ?: "Unknown address"
  }
}
