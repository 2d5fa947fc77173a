/*
 * Marker annotation with no members that stays visible to reflection at runtime.
 */
package app.dalnono.parental.control.parent.annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class DoNotStrip
