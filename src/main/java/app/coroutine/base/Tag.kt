package app.coroutine.base

/** Marker interface for tagged coroutine types. */
interface Tag
