package y4

/**
 * Yields the child jobs of [job]: the single child of a one-child state,
 * or every child node found in its node list.
 */
suspend fun SequenceScope<Q0_2>.T_2(job: U_2) {
    val state = job.h()
    if (state is O0_2) {
        yield(state.H)
        return
    }
    if (state !is L0_2) return
    val nodeList = state.b() ?: return

    var node = nodeList.F() as I5.Z_2
    // The list is circular with itself as head, so the walk ends on returning to it.
    while (node != nodeList) {
        if (node is O0_2) {
            yield(node.H)
        }
        node = node.H()
    }
}
