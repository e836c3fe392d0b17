package app.text

/** Joins the parts' texts into a builder that callers may append to. */
object StringJoiner {
    @JvmStatic
    fun join(vararg parts: Any?): StringBuilder {
        val builder = StringBuilder()
        // append(Any?) writes a null part as "null".
        for (part in parts) builder.append(part)
        return builder
    }
}
