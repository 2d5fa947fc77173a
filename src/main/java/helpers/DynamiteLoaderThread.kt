package helpers

/** The thread AppHelperUtils.getDynamiteClassLoader looks up by name ("GmsDynamite") and starts once. */
class DynamiteLoaderThread(group: ThreadGroup, name: String) : Thread(group, name)
