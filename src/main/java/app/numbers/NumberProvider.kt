/*
 * Declares a read-only integer property that each implementer supplies.
 */
package app.numbers

interface NumberProvider {

    val number: Int

}
