/*
 * Declares SuspendBase and its nested Nested, both extending Base.
 */
package app.coroutine.base

interface SuspendBase: Base {
    interface Nested: Base
}
