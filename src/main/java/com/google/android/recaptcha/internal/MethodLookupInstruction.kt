package com.google.android.recaptcha.internal

/**
 * This class handles instructions that perform method resolution based on an object or class,
 * method name, and parameter types. It looks up the appropriate method and stores it in the given register.
 * If the arguments are missing or invalid, the resolved method is "forName", or any exception
 * occurs during method resolution, it throws an [InterpreterException]
 */
internal object MethodLookupInstruction : Instruction {
    @Throws(InterpreterException::class)
    override fun lookupMethod(register: Int, context: ExecutionContext, vararg parameters: Value) {
        if (parameters.size < 2) {
            throw InterpreterException(4, 3, null)
        }
        // A resolved Class is searched directly; any other value is searched through its runtime
        // class.
        val targetClass =
            context.memory().resolve(parameters[0])?.let { resolved ->
                if (resolved is Class<*>) {
                    resolved
                } else {
                    resolved.javaClass
                }
            }
                ?: throw InterpreterException(4, 5, null)
        val methodName =
            context.memory().resolve(parameters[1])?.let { resolved ->
                if (resolved is String) {
                    resolved
                } else {
                    null
                }
            }
                ?: throw InterpreterException(4, 5, null)
        // The "forName" ban is checked on the name after names() maps it, not on the raw string.
        val resolvedName = context.names().resolve(methodName)
        if (resolvedName == "forName") {
            throw InterpreterException(6, 48, null)
        }

        // Parameters after the first two are the parameter types; with exactly two, a no-argument
        // method is looked up.
        val parameterTypes = context.memory().toClasses(parameters.toList().subList(2, parameters.size))
        try {
            // getMethod finds only public methods, inherited ones included; any failure is
            // rethrown as code 6/13 with the cause kept.
            val method = targetClass.getMethod(resolvedName, *parameterTypes)
            context.memory().storeMethod(register, method)
        } catch (e: Exception) {
            throw InterpreterException(6, 13, e)
        }
    }
}
