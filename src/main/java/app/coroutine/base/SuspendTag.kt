/*
 * Declares SuspendTag as a Tag subtype that adds no members.
 */
package app.coroutine.base

interface SuspendTag : Tag
