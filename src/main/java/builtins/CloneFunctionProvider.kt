/*
 * Supplies a one-element list holding a function named clone, built against the containing class
 * with empty annotations and set up with the OPEN constant.
 */
package builtins

import Te.n_2
import ge.C_2
import ge.Z_2
import ge.t_2
import ie.G_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

class CloneFunctionProvider(
    storageManager: n_2,
    containingClass: ge.e_2,
) : Ne.e_2(storageManager, containingClass) {

    // Declares a clone() function on the containing class.
    override fun i(): List<G_2> {
        val cloneFunction =
            G_2.k1(
                l(),
                Annotations.EMPTY,
                cloneName,
                ge.b_2.a_2.DECLARATION,
                Z_2.a,
            )

        // This setup passes null first, then three empty lists, and the OPEN constant; two further
        // values are derived again from l().
        cloneFunction.Q0(
            null,
            l().I0(),
            emptyList(),
            emptyList(),
            emptyList(),
            Ke.c_2.j(l()).i(),
            C_2.OPEN,
            t_2.c,
        )
        return listOf(cloneFunction)
    }

    companion object {
        /**
         * Held in the companion so every provider and every call to i() reuses one name object.
         */
        val cloneName: Ee.f_2 = Ee.f_2.g("clone")
    }
}
