package app.melreza

/**
 * Base type for functions with a known [arity].
 */
interface FunctionArity<R> : Function<R> {
    /**
     * The arity of the function.
     */
    val arity: Int
}
