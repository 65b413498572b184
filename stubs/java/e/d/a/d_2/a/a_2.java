// Stand-in for a library interface known here only by its shrunk name; EmptyCallbackHolder
// implements it and nothing calls a member of it.
package e.d.a.d_2.a;

public interface a_2 {
}
