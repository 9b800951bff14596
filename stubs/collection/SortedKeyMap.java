// Stand-in for firebase-database-collection internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package collection;

public class SortedKeyMap {
}
