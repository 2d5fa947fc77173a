/*
 * Holds a QR code as one string field named qr_code.
 */
package app.dalnono.parental.control.parent.models

data class GenerateQrCodeModel(
    var qr_code: String
)
