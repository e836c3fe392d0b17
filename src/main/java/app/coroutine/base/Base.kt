package app.coroutine.base

/** Marker interface for coroutine base types. */
interface Base
