/*
 * Contract exposing a label string and a match test over any value, null included.
 */
package app.types

interface LabelMatcher<T> {

    fun getLabel():String
    fun matches(value: Any?):Boolean


}
