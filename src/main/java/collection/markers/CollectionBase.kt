package collection.markers

/**
 * Base class for read-only collections.
 */
abstract class CollectionBase<out T> : Collection<T>
