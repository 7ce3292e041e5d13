/*
 * Describes, for artifact detail lists, which fields can be filtered and which operation codes
 * each field accepts, and answers per-category questions by name: numeric, date, multiselect,
 * string and field-value. Every descriptor is a static final singleton built while the outer class
 * initializes, so lookups return shared objects and no instance state is involved. Each get/is
 * pair tests the same string literals in the same order, so the check and the fetch agree for
 * every name. Field-value and multiselect descriptors expose a second, string-typed view held in a
 * static field of their own class. The search, object-type and boolean categories are forwarded
 * unchanged.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.AttachmentType;
import com.jalvinex.sf.server.types.CommentType;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * Adds filters for release and dependency links, points, fv0–fv29, text0–text29, d0–d29,
 * multiselect, user, teamId, tags and tagIds on top of ArtifactListFilter. Every lookup checks
 * this class's names first and passes anything else to the superclass. A name listed here
 * therefore hides a superclass filter with the same name in the same category.
 */
public class ArtifactDetailListFilter extends ArtifactListFilter {
    /**
     * Keep this value fixed. Changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -3980097794801741474L;

    /**
     * Shared instance returned by getStringFilterable. The field is public but its type is
     * private, so code outside this class can use it only through StringFilterable.
     */
    public static final ArtifactDetailListFilter.ReportedInReleaseTitleFilter REPORTED_IN_RELEASE_TITLE = new ArtifactDetailListFilter.ReportedInReleaseTitleFilter();


/**
 * The field name must equal the key "reportedInReleaseTitle" that getStringFilterable and
 * isStringFilterable test for. Otherwise a lookup by this filter's own name would not find it.
 */
private static class ReportedInReleaseTitleFilter implements StringFilterable {

 /**
  * Version stamp for this nested class alone. Java serialization checks it class by class, so it
  * is independent of the outer class's value and of every other descriptor's value.
  */
 private static final long serialVersionUID = 5727532008381851783L;
 /**
  * Returns a string literal, so every call gives the same interned String instance. The matching
  * literal tested in getStringFilterable is the same interned object, but the lookups compare with
  * equals and do not rely on this.
  */
 public String getFieldName() {
     return "reportedInReleaseTitle";
 }
 /**
  * Builds a new array on every call, so a caller that modifies the result does not change what
  * later callers receive. Text, fv, teamId and tags filters list the same codes in the same order.
  * Changing them here alone gives this field a different operation set from the others.
  */
 public int[] getStringFilterOperations() {
     // IN comes last. Every four-code string descriptor in this class lists the codes in this same
     // order, so code that compares two of these arrays element by element finds them equal.
     return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
             StringFilter.IN};
 }
}

    /**
     * Created once during outer class initialization and returned by getStringFilterable for
     * "reportedInReleaseId". Because the field is static, every ArtifactDetailListFilter instance
     * hands back this same object, so callers may compare results by identity.
     */
    public static final ArtifactDetailListFilter.ReportedInReleaseIdFilter REPORTED_IN_RELEASE_ID = new ArtifactDetailListFilter.ReportedInReleaseIdFilter();


/**
 * Same operation set as the title filter; only the field name differs.
 */
private static class ReportedInReleaseIdFilter implements StringFilterable {

 private static final long serialVersionUID = -2665875390118705786L;
 public String getFieldName() {
     // Must equal the key tested for this descriptor in both getStringFilterable and
     // isStringFilterable. The reported-in title and id descriptors differ from each other only in
     // this string.
     return "reportedInReleaseId";
 }
 public int[] getStringFilterOperations() {
     return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
             StringFilter.IN};
 }
}

    /**
     * Third of the four release descriptors. Like the others, it has no field besides its version
     * stamp, so the shared instance carries no state that could differ between callers or between
     * ArtifactDetailListFilter instances.
     */
    public static final ArtifactDetailListFilter.ResolvedInReleaseTitleFilter RESOLVED_IN_RELEASE_TITLE = new ArtifactDetailListFilter.ResolvedInReleaseTitleFilter();


/**
 * Same shape as the reported-in filters; found under "resolvedInReleaseTitle".
 */
private static class ResolvedInReleaseTitleFilter implements StringFilterable {

 private static final long serialVersionUID = -8196752476200829338L;
 public String getFieldName() {
     // A lookup for this name reaches this descriptor on the third equals call in
     // getStringFilterable, after the two reported-in names have failed.
     return "resolvedInReleaseTitle";
 }
 public int[] getStringFilterOperations() {
     return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
             StringFilter.IN};
 }
}

    /**
     * The resolved-in id descriptor. getStringFilterable returns it on the fourth comparison,
     * before any dependency, text or tag name is tried.
     */
    public static final ArtifactDetailListFilter.ResolvedInReleaseIdFilter RESOLVED_IN_RELEASE_ID = new ArtifactDetailListFilter.ResolvedInReleaseIdFilter();


/**
 * Same shape; found under "resolvedInReleaseId".
 */
private static class ResolvedInReleaseIdFilter implements StringFilterable {

 private static final long serialVersionUID = 423931495136361770L;
 public String getFieldName() {
     return "resolvedInReleaseId";
 }
 public int[] getStringFilterOperations() {
     return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
             StringFilter.IN};
 }
}

    /**
     * Returned for "dependencyParent" on the fifth comparison in getStringFilterable. Its name and
     * its operation list are both constants, so the object never changes after construction.
     */
    public static final ArtifactDetailListFilter.DependencyParentFilter DEPENDENCY_PARENT = new ArtifactDetailListFilter.DependencyParentFilter();


/**
 * Same operation set as the release filters; found under "dependencyParent".
 */
private static class DependencyParentFilter implements StringFilterable {

 private static final long serialVersionUID = -5779832921680513050L;
 public String getFieldName() {
     // Must match the literal in both string lookups. If the two literals disagreed, a name could
     // be accepted by isStringFilterable and then not resolved by getStringFilterable, or the
     // reverse.
     return "dependencyParent";
 }
 public int[] getStringFilterOperations() {
     return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
             StringFilter.IN};
 }
}

    /**
     * Last of the six descriptors that getStringFilterable tests with separate if statements
     * before the text chain begins. The sixth comparison returns it.
     */
    public static final ArtifactDetailListFilter.DependencyChildrenFilter DEPENDENCY_CHILDREN = new ArtifactDetailListFilter.DependencyChildrenFilter();


/**
 * Same operation set; found under "dependencyChildren".
 */
private static class DependencyChildrenFilter implements StringFilterable {

 private static final long serialVersionUID = -7670224707729230476L;
 public String getFieldName() {
     return "dependencyChildren";
 }
 public int[] getStringFilterOperations() {
     return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
             StringFilter.IN};
 }
}

    /**
     * Shared numeric descriptor. getNumericFilterable returns this one object for "points", and
     * isNumericFilterable answers true for the same literal, so the pair agrees only while both
     * literals equal this field's name.
     */
    public static final ArtifactDetailListFilter.PointsFilter POINTS = new ArtifactDetailListFilter.PointsFilter();

/**
 * The only numeric filter this class adds. Its name "points" must match the key tested in
 * getNumericFilterable and isNumericFilterable.
 */
private static class PointsFilter implements NumericFilterable {

 private static final long serialVersionUID = 6791586312753152030L;
 public String getFieldName() {
     // The lookup key in getNumericFilterable is this same literal, so the round trip
     // getNumericFilterable(POINTS.getFieldName()) returns POINTS itself.
     return "points";
 }
 /**
  * Seven codes, all different from the codes used by the string and date filters in this class. A
  * new array is returned on each call.
  */
 public int[] getNumericFilterOperations() {
     // BETWEEN comes first, then EQUAL, the four ordered comparisons, and NOT_EQUAL last. Removing
     // a code here narrows only the points field, because other numeric filters come from the
     // superclass and keep their own lists.
     return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
             NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
             NumericFilter.NOT_EQUAL};
 }
}

    /**
     * Reading FV0 initializes Fv0Filter, and that initialization builds the nested string view
     * before this field is assigned. FV0 and that view are therefore two separate objects that
     * report the same name.
     */
    public static final ArtifactDetailListFilter.Fv0Filter FV0 = new ArtifactDetailListFilter.Fv0Filter();
/**
 * Field-value filter for "fv0". Its string view comes from getStringFilterable() rather than from
 * this object.
 */
private static class Fv0Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 2296487832525864890L;
 public String getFieldName() {
     // Must equal the "fv0" key in getFieldValueFilterable and isFieldValueFilterable. Because of
     // this, the round trip getFieldValueFilterable(FV0.getFieldName()) returns FV0.
     return "fv0";
 }
 /**
  * This subclass extends Fv0Filter, so it inherits getFieldName() and reports "fv0" as well. The
  * string view and the field-value filter therefore always name the same field. It also inherits
  * getStringFilterable(), which returns the shared instance, that is, this object itself.
  */
 private static class Fv0FilterStringFilter extends Fv0Filter implements StringFilterable {
     /**
      * Version stamp for the string view class. It is kept apart from Fv0Filter's own value even
      * though the view extends Fv0Filter, because each class in a hierarchy carries its own value.
      */
     private static final long serialVersionUID = 6901483640299059754L;
     public int[] getStringFilterOperations() {
         // The view offers the same four codes as text0 through text29, so an fv field queried
         // through its string view accepts the same operations as a plain text field.
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 /**
  * One shared instance is created when Fv0Filter initializes, and every Fv0Filter returns the same
  * object. Building a subclass instance inside Fv0Filter's own static initializer is allowed
  * because Fv0Filter's initialization is already under way in the same thread.
  */
 private static final StringFilterable smStringFilter = new Fv0FilterStringFilter();
 public StringFilterable getStringFilterable() {
     // Callers outside class initialization always receive a non-null view. The static field is
     // assigned before Fv0Filter finishes initializing, and FV0 is constructed only after that
     // point.
     return smStringFilter;
 }
}

    /**
     * FV1 through FV29 repeat the FV0 pattern exactly; only the field name differs. The thirty
     * names fv0–fv29 must match the lists in getFieldValueFilterable and isFieldValueFilterable.
     */
    public static final ArtifactDetailListFilter.Fv1Filter FV1 = new ArtifactDetailListFilter.Fv1Filter();
private static class Fv1Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 7148806178634230201L;
 public String getFieldName() {
     // Because equals needs the whole string to match, "fv1" never matches "fv10" through "fv19".
     // Each of those names has its own branch in both field-value lookups.
     return "fv1";
 }
 /**
  * Because the view is a subclass of Fv1Filter, it also passes instanceof FieldValueFilterable.
  * Code that receives the view can therefore treat it as the fv1 field-value descriptor as well.
  */
 private static class Fv1FilterStringFilter extends Fv1Filter implements StringFilterable {
     private static final long serialVersionUID = -7962878734729829492L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 /**
  * Static, so the fv1 view is built once per loaded class, not once per Fv1Filter instance and not
  * once per ArtifactDetailListFilter.
  */
 private static final StringFilterable smStringFilter = new Fv1FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv2Filter FV2 = new ArtifactDetailListFilter.Fv2Filter();
private static class Fv2Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 5397990893389799289L;
 public String getFieldName() {
     // getFieldValueFilterable reaches this descriptor on its third equals call, after "fv0" and
     // "fv1" have failed. Lookup cost grows with the index, because names are tried in ascending
     // order.
     return "fv2";
 }
 private static class Fv2FilterStringFilter extends Fv2Filter implements StringFilterable {
     private static final long serialVersionUID = -6325932375964943023L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv2FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv3Filter FV3 = new ArtifactDetailListFilter.Fv3Filter();
private static class Fv3Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 6269255991150958740L;
 public String getFieldName() {
     return "fv3";
 }
 private static class Fv3FilterStringFilter extends Fv3Filter implements StringFilterable {
     private static final long serialVersionUID = 6409606121197034382L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv3FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv4Filter FV4 = new ArtifactDetailListFilter.Fv4Filter();
private static class Fv4Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 1652089747418407606L;
 public String getFieldName() {
     return "fv4";
 }
 private static class Fv4FilterStringFilter extends Fv4Filter implements StringFilterable {
     private static final long serialVersionUID = 6736746386197853464L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv4FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv5Filter FV5 = new ArtifactDetailListFilter.Fv5Filter();
/**
 * Same pattern as the other fv blocks. The outer FV5 constant is the only reference to a Fv5Filter
 * outside this class, apart from the view.
 */
private static class Fv5Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -405715394149819945L;
 public String getFieldName() {
     return "fv5";
 }
 private static class Fv5FilterStringFilter extends Fv5Filter implements StringFilterable {
     private static final long serialVersionUID = 2480022126433556023L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 /**
  * Each fvN view is an instance of a distinct class. Views from different fv fields are therefore
  * never identical, even though their operation arrays hold the same codes.
  */
 private static final StringFilterable smStringFilter = new Fv5FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv6Filter FV6 = new ArtifactDetailListFilter.Fv6Filter();
private static class Fv6Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -5893489338987891651L;
 public String getFieldName() {
     return "fv6";
 }
 private static class Fv6FilterStringFilter extends Fv6Filter implements StringFilterable {
     private static final long serialVersionUID = -1855779518552557733L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv6FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv7Filter FV7 = new ArtifactDetailListFilter.Fv7Filter();
/**
 * The fv7 descriptor. Like every fv block, it defines no getStringFilterOperations of its own, so
 * only its view answers string-operation queries.
 */
private static class Fv7Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 6114769910578084800L;
 public String getFieldName() {
     return "fv7";
 }
 private static class Fv7FilterStringFilter extends Fv7Filter implements StringFilterable {
     private static final long serialVersionUID = 1593382871051213798L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv7FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv8Filter FV8 = new ArtifactDetailListFilter.Fv8Filter();
private static class Fv8Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -1953271212873623418L;
 public String getFieldName() {
     return "fv8";
 }
 private static class Fv8FilterStringFilter extends Fv8Filter implements StringFilterable {
     private static final long serialVersionUID = -2387096195475741762L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv8FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv9Filter FV9 = new ArtifactDetailListFilter.Fv9Filter();
private static class Fv9Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -2851772928654307042L;
 public String getFieldName() {
     // Last single-digit name. "fv9" is compared before "fv10", but because equals requires a full
     // match, the order of these literals never changes which descriptor is returned.
     return "fv9";
 }
 private static class Fv9FilterStringFilter extends Fv9Filter implements StringFilterable {
     private static final long serialVersionUID = 7837745495024356003L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv9FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    /**
     * First two-digit field-value name. It is matched only when all four characters agree, so
     * neither "fv1" nor "fv100" resolves to FV10.
     */
    public static final ArtifactDetailListFilter.Fv10Filter FV10 = new ArtifactDetailListFilter.Fv10Filter();
private static class Fv10Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -1532129620748070467L;
 public String getFieldName() {
     return "fv10";
 }
 private static class Fv10FilterStringFilter extends Fv10Filter implements StringFilterable {
     private static final long serialVersionUID = 1413713101715590469L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv10FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv11Filter FV11 = new ArtifactDetailListFilter.Fv11Filter();
private static class Fv11Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -5325256697117853500L;
 public String getFieldName() {
     return "fv11";
 }
 private static class Fv11FilterStringFilter extends Fv11Filter implements StringFilterable {
     private static final long serialVersionUID = -51122543742337699L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv11FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv12Filter FV12 = new ArtifactDetailListFilter.Fv12Filter();
/**
 * The fv12 block. Its version stamps differ from those of every other fv block, so each pair of
 * descriptor class and view class is versioned on its own.
 */
private static class Fv12Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 1595539388540475235L;
 public String getFieldName() {
     return "fv12";
 }
 private static class Fv12FilterStringFilter extends Fv12Filter implements StringFilterable {
     private static final long serialVersionUID = -4146333975999159813L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv12FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv13Filter FV13 = new ArtifactDetailListFilter.Fv13Filter();
private static class Fv13Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -773480423441666065L;
 public String getFieldName() {
     return "fv13";
 }
 private static class Fv13FilterStringFilter extends Fv13Filter implements StringFilterable {
     private static final long serialVersionUID = -4197844621539422304L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv13FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv14Filter FV14 = new ArtifactDetailListFilter.Fv14Filter();
private static class Fv14Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 3513110227425103809L;
 public String getFieldName() {
     return "fv14";
 }
 /**
  * The view inherits the "fv14" name from its parent. This is why no getFieldName appears in any
  * of the nested view classes.
  */
 private static class Fv14FilterStringFilter extends Fv14Filter implements StringFilterable {
     private static final long serialVersionUID = -7273029787414991761L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv14FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv15Filter FV15 = new ArtifactDetailListFilter.Fv15Filter();
private static class Fv15Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -5606009654167445999L;
 public String getFieldName() {
     return "fv15";
 }
 private static class Fv15FilterStringFilter extends Fv15Filter implements StringFilterable {
     private static final long serialVersionUID = -6095864009284893972L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv15FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    /**
     * FV16 is created in the same initialization pass as every other constant, in declaration
     * order. By that point the constants FV0 through FV15 already hold their descriptors.
     */
    public static final ArtifactDetailListFilter.Fv16Filter FV16 = new ArtifactDetailListFilter.Fv16Filter();
private static class Fv16Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -3982249346271141920L;
 public String getFieldName() {
     return "fv16";
 }
 private static class Fv16FilterStringFilter extends Fv16Filter implements StringFilterable {
     private static final long serialVersionUID = -2995840042314829615L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv16FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv17Filter FV17 = new ArtifactDetailListFilter.Fv17Filter();
private static class Fv17Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -2889697035005565020L;
 public String getFieldName() {
     return "fv17";
 }
 private static class Fv17FilterStringFilter extends Fv17Filter implements StringFilterable {
     private static final long serialVersionUID = -1407947792831676666L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv17FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv18Filter FV18 = new ArtifactDetailListFilter.Fv18Filter();
/**
 * The fv18 descriptor. Like every fv block, it is found only through getFieldValueFilterable,
 * because getStringFilterable has no "fv" branches and passes such names to the superclass.
 */
private static class Fv18Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -2155377231241630707L;
 public String getFieldName() {
     return "fv18";
 }
 private static class Fv18FilterStringFilter extends Fv18Filter implements StringFilterable {
     private static final long serialVersionUID = -5354325462077500167L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv18FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv19Filter FV19 = new ArtifactDetailListFilter.Fv19Filter();
private static class Fv19Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 3282374788289882013L;
 public String getFieldName() {
     return "fv19";
 }
 private static class Fv19FilterStringFilter extends Fv19Filter implements StringFilterable {
     private static final long serialVersionUID = -3949910326752100291L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv19FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    /**
     * FV20 through FV29 complete the thirty field-value names. The count of thirty appears only as
     * literal lists in the two field-value lookups, not as a constant.
     */
    public static final ArtifactDetailListFilter.Fv20Filter FV20 = new ArtifactDetailListFilter.Fv20Filter();
private static class Fv20Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -6170985939327780213L;
 public String getFieldName() {
     return "fv20";
 }
 private static class Fv20FilterStringFilter extends Fv20Filter implements StringFilterable {
     private static final long serialVersionUID = -625866538020143256L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv20FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv21Filter FV21 = new ArtifactDetailListFilter.Fv21Filter();
private static class Fv21Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -7329304638354957533L;
 public String getFieldName() {
     return "fv21";
 }
 private static class Fv21FilterStringFilter extends Fv21Filter implements StringFilterable {
     private static final long serialVersionUID = 2814895480163064359L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv21FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv22Filter FV22 = new ArtifactDetailListFilter.Fv22Filter();
/**
 * The fv22 block. Adding or removing a block like this also requires editing both field-value
 * lookups, since neither method derives its names from these classes.
 */
private static class Fv22Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 3554928813280555712L;
 public String getFieldName() {
     return "fv22";
 }
 private static class Fv22FilterStringFilter extends Fv22Filter implements StringFilterable {
     private static final long serialVersionUID = -3294999747324283161L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv22FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv23Filter FV23 = new ArtifactDetailListFilter.Fv23Filter();
private static class Fv23Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -1209298541760414262L;
 public String getFieldName() {
     return "fv23";
 }
 private static class Fv23FilterStringFilter extends Fv23Filter implements StringFilterable {
     private static final long serialVersionUID = 5483176517207732837L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv23FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv24Filter FV24 = new ArtifactDetailListFilter.Fv24Filter();
private static class Fv24Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 4569522876950346120L;
 public String getFieldName() {
     return "fv24";
 }
 private static class Fv24FilterStringFilter extends Fv24Filter implements StringFilterable {
     private static final long serialVersionUID = -2148695117195555292L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv24FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv25Filter FV25 = new ArtifactDetailListFilter.Fv25Filter();
private static class Fv25Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -3095123341897987399L;
 public String getFieldName() {
     return "fv25";
 }
 private static class Fv25FilterStringFilter extends Fv25Filter implements StringFilterable {
     private static final long serialVersionUID = 8107540780115513108L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 /**
  * Same lazy-free construction as the other views. The fv25 view exists as soon as Fv25Filter
  * initializes, whether or not getStringFilterable is ever called.
  */
 private static final StringFilterable smStringFilter = new Fv25FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv26Filter FV26 = new ArtifactDetailListFilter.Fv26Filter();
private static class Fv26Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -8606703696587872895L;
 public String getFieldName() {
     return "fv26";
 }
 private static class Fv26FilterStringFilter extends Fv26Filter implements StringFilterable {
     private static final long serialVersionUID = -2882396718243373225L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv26FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv27Filter FV27 = new ArtifactDetailListFilter.Fv27Filter();
/**
 * The fv27 descriptor. Its field name and view name are both "fv27", by inheritance.
 */
private static class Fv27Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 3754827578827932103L;
 public String getFieldName() {
     return "fv27";
 }
 private static class Fv27FilterStringFilter extends Fv27Filter implements StringFilterable {
     private static final long serialVersionUID = 3611996073985806177L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv27FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv28Filter FV28 = new ArtifactDetailListFilter.Fv28Filter();
private static class Fv28Filter implements FieldValueFilterable {
 private static final long serialVersionUID = -7232045663443357010L;
 public String getFieldName() {
     return "fv28";
 }
 private static class Fv28FilterStringFilter extends Fv28Filter implements StringFilterable {
     private static final long serialVersionUID = -2061049517553948848L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 private static final StringFilterable smStringFilter = new Fv28FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    public static final ArtifactDetailListFilter.Fv29Filter FV29 = new ArtifactDetailListFilter.Fv29Filter();
/**
 * Highest field-value name. getFieldValueFilterable returns FV29 on its thirtieth comparison, and
 * "fv30" or any higher name is not recognized here and goes to the superclass.
 */
private static class Fv29Filter implements FieldValueFilterable {
 private static final long serialVersionUID = 7633262025278126261L;
 public String getFieldName() {
     return "fv29";
 }
 private static class Fv29FilterStringFilter extends Fv29Filter implements StringFilterable {
     private static final long serialVersionUID = 5355054118986694733L;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                 StringFilter.IN};
     }
 }
 /**
  * Built during Fv29Filter's initialization, like every other fv view, so the last fv constant
  * also has its view in place before any lookup can return it.
  */
 private static final StringFilterable smStringFilter = new Fv29FilterStringFilter();
 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    /**
     * Shared instance for "text0". Unlike the fv descriptors, this object is itself the
     * StringFilterable, so no nested view and no second static field are involved.
     */
    public static final ArtifactDetailListFilter.Text0Filter TEXT0 = new ArtifactDetailListFilter.Text0Filter();

    /**
     * Plain string filter using the same four codes as the other text fields. text0 through text29
     * are all resolved in getStringFilterable, and all must also appear in isStringFilterable.
     */
    private static class Text0Filter implements StringFilterable {
        private static final long serialVersionUID = -5934257051313547266L;

        public String getFieldName() {
            // Must equal the "text0" literal in getStringFilterable and isStringFilterable. A
            // lookup reaches it after the six release and dependency checks, so "text0" is found
            // on the seventh comparison.
            return "text0";
        }

        public int[] getStringFilterOperations() {
            // No single-code restriction applies here, unlike the multiselect view, the user view
            // and the tag-id descriptor, which each offer IN alone.
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text1Filter TEXT1 = new ArtifactDetailListFilter.Text1Filter();

    /**
     * Text1 through Text29 repeat Text0's shape. Each name is a separate private class, so adding
     * a text field takes a new class, a new constant and a branch in both string lookups.
     */
    private static class Text1Filter implements StringFilterable {
        private static final long serialVersionUID = -8388224218109608205L;

        public String getFieldName() {
            return "text1";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text2Filter TEXT2 = new ArtifactDetailListFilter.Text2Filter();

    private static class Text2Filter implements StringFilterable {
        /**
         * Version stamp for Text2Filter only. It is unrelated to the stamps of neighboring text
         * classes and must stay fixed for this class.
         */
        private static final long serialVersionUID = 6127663239609593981L;

        public String getFieldName() {
            return "text2";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text3Filter TEXT3 = new ArtifactDetailListFilter.Text3Filter();

    private static class Text3Filter implements StringFilterable {
        private static final long serialVersionUID = -7793794456655404471L;

        public String getFieldName() {
            return "text3";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text4Filter TEXT4 = new ArtifactDetailListFilter.Text4Filter();

    private static class Text4Filter implements StringFilterable {
        private static final long serialVersionUID = -2720038032179397050L;

        public String getFieldName() {
            return "text4";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text5Filter TEXT5 = new ArtifactDetailListFilter.Text5Filter();

    private static class Text5Filter implements StringFilterable {
        private static final long serialVersionUID = -1320571769289752115L;

        public String getFieldName() {
            // Worked example: getStringFilterable("text5") fails the six release and dependency
            // checks and the five checks for text0 through text4, then returns TEXT5 on the
            // twelfth equals call.
            return "text5";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text6Filter TEXT6 = new ArtifactDetailListFilter.Text6Filter();

    private static class Text6Filter implements StringFilterable {
        private static final long serialVersionUID = 8449068943833942002L;

        public String getFieldName() {
            return "text6";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text7Filter TEXT7 = new ArtifactDetailListFilter.Text7Filter();

    private static class Text7Filter implements StringFilterable {
        private static final long serialVersionUID = 8279276896229795104L;

        public String getFieldName() {
            return "text7";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text8Filter TEXT8 = new ArtifactDetailListFilter.Text8Filter();

    private static class Text8Filter implements StringFilterable {
        private static final long serialVersionUID = -9209961337217226798L;

        public String getFieldName() {
            return "text8";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text9Filter TEXT9 = new ArtifactDetailListFilter.Text9Filter();

    private static class Text9Filter implements StringFilterable {
        private static final long serialVersionUID = -1294430583444336530L;

        public String getFieldName() {
            return "text9";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text10Filter TEXT10 = new ArtifactDetailListFilter.Text10Filter();

    private static class Text10Filter implements StringFilterable {
        private static final long serialVersionUID = 1481790261831757035L;

        public String getFieldName() {
            // First two-digit text name. "text1" never resolves here, because equals compares the
            // whole string, and each name from text10 to text19 has its own branch in both string
            // lookups.
            return "text10";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text11Filter TEXT11 = new ArtifactDetailListFilter.Text11Filter();

    private static class Text11Filter implements StringFilterable {
        private static final long serialVersionUID = -3452563470142143923L;

        public String getFieldName() {
            return "text11";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text12Filter TEXT12 = new ArtifactDetailListFilter.Text12Filter();

    private static class Text12Filter implements StringFilterable {
        private static final long serialVersionUID = -1843657564963117722L;

        public String getFieldName() {
            return "text12";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text13Filter TEXT13 = new ArtifactDetailListFilter.Text13Filter();

    private static class Text13Filter implements StringFilterable {
        private static final long serialVersionUID = 1239761171454110085L;

        public String getFieldName() {
            return "text13";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text14Filter TEXT14 = new ArtifactDetailListFilter.Text14Filter();

    private static class Text14Filter implements StringFilterable {
        private static final long serialVersionUID = -5187224409578442182L;

        public String getFieldName() {
            return "text14";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text15Filter TEXT15 = new ArtifactDetailListFilter.Text15Filter();

    private static class Text15Filter implements StringFilterable {
        private static final long serialVersionUID = -8145285277921623835L;

        public String getFieldName() {
            return "text15";
        }

        /**
         * Same four codes as every other text field. The array is rebuilt identically on each
         * call.
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text16Filter TEXT16 = new ArtifactDetailListFilter.Text16Filter();

    private static class Text16Filter implements StringFilterable {
        private static final long serialVersionUID = 87405756729183378L;

        public String getFieldName() {
            return "text16";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text17Filter TEXT17 = new ArtifactDetailListFilter.Text17Filter();

    private static class Text17Filter implements StringFilterable {
        private static final long serialVersionUID = -6108758505178249089L;

        public String getFieldName() {
            return "text17";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text18Filter TEXT18 = new ArtifactDetailListFilter.Text18Filter();

    private static class Text18Filter implements StringFilterable {
        private static final long serialVersionUID = 6522824740278107079L;

        public String getFieldName() {
            return "text18";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text19Filter TEXT19 = new ArtifactDetailListFilter.Text19Filter();

    private static class Text19Filter implements StringFilterable {
        private static final long serialVersionUID = -1563937225774151487L;

        public String getFieldName() {
            return "text19";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * The text20 descriptor. It is reached on the twenty-seventh comparison in
     * getStringFilterable: six leading names plus the twenty text names text0 through text19 fail
     * first.
     */
    public static final ArtifactDetailListFilter.Text20Filter TEXT20 = new ArtifactDetailListFilter.Text20Filter();

    private static class Text20Filter implements StringFilterable {
        private static final long serialVersionUID = -2394067341348262069L;

        public String getFieldName() {
            return "text20";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text21Filter TEXT21 = new ArtifactDetailListFilter.Text21Filter();

    private static class Text21Filter implements StringFilterable {
        private static final long serialVersionUID = 1213606846879866450L;

        public String getFieldName() {
            return "text21";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text22Filter TEXT22 = new ArtifactDetailListFilter.Text22Filter();

    private static class Text22Filter implements StringFilterable {
        private static final long serialVersionUID = 1088231413189430314L;

        public String getFieldName() {
            return "text22";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text23Filter TEXT23 = new ArtifactDetailListFilter.Text23Filter();

    private static class Text23Filter implements StringFilterable {
        private static final long serialVersionUID = -3037491514411844844L;

        public String getFieldName() {
            return "text23";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text24Filter TEXT24 = new ArtifactDetailListFilter.Text24Filter();

    private static class Text24Filter implements StringFilterable {
        /**
         * Version stamp for Text24Filter, distinct from every other class's stamp in this file.
         */
        private static final long serialVersionUID = -2727770213661865533L;

        public String getFieldName() {
            return "text24";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text25Filter TEXT25 = new ArtifactDetailListFilter.Text25Filter();

    private static class Text25Filter implements StringFilterable {
        private static final long serialVersionUID = 2599330587006253894L;

        public String getFieldName() {
            return "text25";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text26Filter TEXT26 = new ArtifactDetailListFilter.Text26Filter();

    private static class Text26Filter implements StringFilterable {
        private static final long serialVersionUID = 3110229174611884573L;

        public String getFieldName() {
            return "text26";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text27Filter TEXT27 = new ArtifactDetailListFilter.Text27Filter();

    private static class Text27Filter implements StringFilterable {
        private static final long serialVersionUID = 1177202882938070436L;

        public String getFieldName() {
            return "text27";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text28Filter TEXT28 = new ArtifactDetailListFilter.Text28Filter();

    private static class Text28Filter implements StringFilterable {
        private static final long serialVersionUID = 1329931582826358276L;

        public String getFieldName() {
            return "text28";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ArtifactDetailListFilter.Text29Filter TEXT29 = new ArtifactDetailListFilter.Text29Filter();

    private static class Text29Filter implements StringFilterable {
        private static final long serialVersionUID = 5418639919498403873L;

        public String getFieldName() {
            // Last text name. "text30" or higher is not matched here and, after the teamId, tags
            // and tagIds checks also fail, goes to the superclass.
            return "text29";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Shared date descriptor for "d0". getDateFilterable returns it on the first comparison, and
     * isDateFlexField reports true for the same literal.
     */
    public static final ArtifactDetailListFilter.D0Filter D0 = new ArtifactDetailListFilter.D0Filter();

    /**
     * Date filter with two codes. d0 through d29 share this shape, and their names are listed in
     * both getDateFilterable and isDateFlexField.
     */
    private static class D0Filter implements DateFilterable {
        private static final long serialVersionUID = -7286264075381966637L;

        public String getFieldName() {
            // Must match the literal in getDateFilterable and isDateFlexField. A name such as
            // "d00", or "d0" with a leading space, matches neither and is passed on.
            return "d0";
        }

        /**
         * A new array is returned on each call, so callers cannot change what other callers see.
         */
        public int[] getDateFilterOperations() {
            // AFTER comes before BEFORE. No equality or range code is offered for these flex
            // dates.
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D1Filter D1 = new ArtifactDetailListFilter.D1Filter();

    private static class D1Filter implements DateFilterable {
        private static final long serialVersionUID = 7128014738445985926L;

        public String getFieldName() {
            // getDateFilterable("d1") returns D1 on the second comparison. "d10" through "d19" are
            // different literals and never reach this branch.
            return "d1";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D2Filter D2 = new ArtifactDetailListFilter.D2Filter();

    private static class D2Filter implements DateFilterable {
        private static final long serialVersionUID = -4244029561387694117L;

        public String getFieldName() {
            return "d2";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D3Filter D3 = new ArtifactDetailListFilter.D3Filter();

    private static class D3Filter implements DateFilterable {
        private static final long serialVersionUID = 7157690659267933750L;

        public String getFieldName() {
            return "d3";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D4Filter D4 = new ArtifactDetailListFilter.D4Filter();

    private static class D4Filter implements DateFilterable {
        private static final long serialVersionUID = 4907643877770178782L;

        public String getFieldName() {
            return "d4";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D5Filter D5 = new ArtifactDetailListFilter.D5Filter();

    private static class D5Filter implements DateFilterable {
        private static final long serialVersionUID = -608883642469700411L;

        public String getFieldName() {
            return "d5";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D6Filter D6 = new ArtifactDetailListFilter.D6Filter();

    /**
     * D6 through D29 repeat D0's shape. Each is its own class with its own version stamp and its
     * own singleton, so no two date descriptors are the same object.
     */
    private static class D6Filter implements DateFilterable {
        private static final long serialVersionUID = -6886472364332879017L;

        public String getFieldName() {
            return "d6";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D7Filter D7 = new ArtifactDetailListFilter.D7Filter();

    private static class D7Filter implements DateFilterable {
        private static final long serialVersionUID = 652502578407633666L;

        public String getFieldName() {
            return "d7";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D8Filter D8 = new ArtifactDetailListFilter.D8Filter();

    private static class D8Filter implements DateFilterable {
        private static final long serialVersionUID = -7045057151752708371L;

        public String getFieldName() {
            return "d8";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D9Filter D9 = new ArtifactDetailListFilter.D9Filter();

    private static class D9Filter implements DateFilterable {
        private static final long serialVersionUID = -2511035491276265620L;

        public String getFieldName() {
            return "d9";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * First two-digit date name. getDateFilterable tests it only after "d0" through "d9" all fail,
     * that is, on the eleventh comparison.
     */
    public static final ArtifactDetailListFilter.D10Filter D10 = new ArtifactDetailListFilter.D10Filter();

    private static class D10Filter implements DateFilterable {
        private static final long serialVersionUID = -6234812790470102971L;

        public String getFieldName() {
            return "d10";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D11Filter D11 = new ArtifactDetailListFilter.D11Filter();

    private static class D11Filter implements DateFilterable {
        private static final long serialVersionUID = 8784945752290776420L;

        public String getFieldName() {
            return "d11";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D12Filter D12 = new ArtifactDetailListFilter.D12Filter();

    private static class D12Filter implements DateFilterable {
        private static final long serialVersionUID = 2006398024139929649L;

        public String getFieldName() {
            return "d12";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D13Filter D13 = new ArtifactDetailListFilter.D13Filter();

    private static class D13Filter implements DateFilterable {
        private static final long serialVersionUID = -6826598759436846851L;

        public String getFieldName() {
            return "d13";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D14Filter D14 = new ArtifactDetailListFilter.D14Filter();

    private static class D14Filter implements DateFilterable {
        private static final long serialVersionUID = -6193534732649893615L;

        public String getFieldName() {
            return "d14";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D15Filter D15 = new ArtifactDetailListFilter.D15Filter();

    private static class D15Filter implements DateFilterable {
        private static final long serialVersionUID = 8464423194149982203L;

        public String getFieldName() {
            return "d15";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D16Filter D16 = new ArtifactDetailListFilter.D16Filter();

    private static class D16Filter implements DateFilterable {
        private static final long serialVersionUID = 7883271018176998592L;

        public String getFieldName() {
            return "d16";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D17Filter D17 = new ArtifactDetailListFilter.D17Filter();

    /**
     * The d17 descriptor. Like every date flex field, it is answered by isDateFilterable without
     * consulting the superclass.
     */
    private static class D17Filter implements DateFilterable {
        private static final long serialVersionUID = 7573035666370420024L;

        public String getFieldName() {
            return "d17";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D18Filter D18 = new ArtifactDetailListFilter.D18Filter();

    private static class D18Filter implements DateFilterable {
        private static final long serialVersionUID = -1940579909967429695L;

        public String getFieldName() {
            return "d18";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D19Filter D19 = new ArtifactDetailListFilter.D19Filter();

    private static class D19Filter implements DateFilterable {
        private static final long serialVersionUID = -3932721081385432448L;

        public String getFieldName() {
            return "d19";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * D20 through D29 complete the thirty date flex names. The count appears only as the literal
     * lists in getDateFilterable and isDateFlexField.
     */
    public static final ArtifactDetailListFilter.D20Filter D20 = new ArtifactDetailListFilter.D20Filter();

    private static class D20Filter implements DateFilterable {
        private static final long serialVersionUID = 4152697970899314058L;

        public String getFieldName() {
            return "d20";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D21Filter D21 = new ArtifactDetailListFilter.D21Filter();

    private static class D21Filter implements DateFilterable {
        private static final long serialVersionUID = -7539834931591135290L;

        public String getFieldName() {
            return "d21";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D22Filter D22 = new ArtifactDetailListFilter.D22Filter();

    private static class D22Filter implements DateFilterable {
        private static final long serialVersionUID = 5435586099258116701L;

        public String getFieldName() {
            return "d22";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D23Filter D23 = new ArtifactDetailListFilter.D23Filter();

    private static class D23Filter implements DateFilterable {
        private static final long serialVersionUID = 7797894240587502510L;

        public String getFieldName() {
            return "d23";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D24Filter D24 = new ArtifactDetailListFilter.D24Filter();

    private static class D24Filter implements DateFilterable {
        private static final long serialVersionUID = -7078199425272289013L;

        public String getFieldName() {
            return "d24";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D25Filter D25 = new ArtifactDetailListFilter.D25Filter();

    private static class D25Filter implements DateFilterable {
        private static final long serialVersionUID = -950307621389996450L;

        public String getFieldName() {
            return "d25";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D26Filter D26 = new ArtifactDetailListFilter.D26Filter();

    private static class D26Filter implements DateFilterable {
        private static final long serialVersionUID = -1048169022732327771L;

        public String getFieldName() {
            return "d26";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D27Filter D27 = new ArtifactDetailListFilter.D27Filter();

    private static class D27Filter implements DateFilterable {
        private static final long serialVersionUID = 1918892958858073484L;

        public String getFieldName() {
            return "d27";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D28Filter D28 = new ArtifactDetailListFilter.D28Filter();

    private static class D28Filter implements DateFilterable {
        private static final long serialVersionUID = 5288796408702566922L;

        public String getFieldName() {
            return "d28";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final ArtifactDetailListFilter.D29Filter D29 = new ArtifactDetailListFilter.D29Filter();

    private static class D29Filter implements DateFilterable {
        private static final long serialVersionUID = -3153745463211493617L;

        public String getFieldName() {
            // Highest date flex name. getDateFilterable finds it after twenty-nine failed
            // comparisons, and "d30" goes to the superclass lookup.
            return "d29";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Only "points" is handled here. Every other name, including null, goes to the superclass
     * without throwing here.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        if ("points".equals(filterName)) {
            // Returns the static singleton, so two calls with "points" give the identical object,
            // and the result holds nothing from this filter instance.
            return POINTS;
        } else {
            // The only path here that can throw NoSuchFilterException. This method never throws it
            // directly for a numeric name.
            return super.getNumericFilterable(filterName);
        }
    }

    /**
     * Keep in step with getNumericFilterable so the two never disagree about "points".
     */
    public boolean isNumericFilterable(String filterName) {
        if ("points".equals(filterName)) {
            return true;
        } else {
            // Delegation keeps every numeric name the superclass knows, and the superclass answer
            // is returned unchanged.
            return super.isNumericFilterable(filterName);
        }
    }

    /**
     * Resolves d0 through d29 by exact, case-sensitive match. Any other name goes to the
     * superclass. The same thirty names are listed in isDateFlexField, and the two lists must
     * match.
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
    // Worked example: "d25" fails the twenty-five checks for d0 through d24 and matches on the
    // twenty-sixth, returning D25. A name like "d2" stops at the third check and never reaches
    // "d25".
    if ("d0".equals(filterName)) {
        return D0;
    } else if ("d1".equals(filterName)) {
        return D1;
    } else if ("d2".equals(filterName)) {
        return D2;
    } else if ("d3".equals(filterName)) {
        return D3;
    } else if ("d4".equals(filterName)) {
        return D4;
    } else if ("d5".equals(filterName)) {
        return D5;
    } else if ("d6".equals(filterName)) {
        return D6;
    } else if ("d7".equals(filterName)) {
        return D7;
    } else if ("d8".equals(filterName)) {
        return D8;
    } else if ("d9".equals(filterName)) {
        return D9;
    } else if ("d10".equals(filterName)) {
        return D10;
    } else if ("d11".equals(filterName)) {
        return D11;
    } else if ("d12".equals(filterName)) {
        return D12;
    } else if ("d13".equals(filterName)) {
        return D13;
    } else if ("d14".equals(filterName)) {
        return D14;
    } else if ("d15".equals(filterName)) {
        return D15;
    } else if ("d16".equals(filterName)) {
        return D16;
    } else if ("d17".equals(filterName)) {
        return D17;
    } else if ("d18".equals(filterName)) {
        return D18;
    } else if ("d19".equals(filterName)) {
        return D19;
    } else if ("d20".equals(filterName)) {
        return D20;
    } else if ("d21".equals(filterName)) {
        return D21;
    } else if ("d22".equals(filterName)) {
        return D22;
    } else if ("d23".equals(filterName)) {
        return D23;
    } else if ("d24".equals(filterName)) {
        return D24;
    } else if ("d25".equals(filterName)) {
        return D25;
    } else if ("d26".equals(filterName)) {
        return D26;
    } else if ("d27".equals(filterName)) {
        return D27;
    } else if ("d28".equals(filterName)) {
        return D28;
    } else if ("d29".equals(filterName)) {
        return D29;
    } else {
            // Reached only after all thirty exact checks fail. Any NoSuchFilterException for a
            // date name comes from this superclass call, not from this method.
            return super.getDateFilterable(filterName);
        }
    }

    /**
     * True only for the exact, case-sensitive names d0 through d29. "D0", "d30" and null all give
     * false, because a string literal's equals() returns false for null. The superclass is never
     * consulted, so a date filter known only to the superclass reports false here.
     */
    public boolean isDateFlexField(String filterName) {
        // Same literals in the same order as getDateFilterable. Keeping the two lists identical is
        // what lets isDateFilterable answer true without calling the lookup.
        if ("d0".equals(filterName)) {
        return true;
    } else if ("d1".equals(filterName)) {
        return true;
    } else if ("d2".equals(filterName)) {
        return true;
    } else if ("d3".equals(filterName)) {
        return true;
    } else if ("d4".equals(filterName)) {
        return true;
    } else if ("d5".equals(filterName)) {
        return true;
    } else if ("d6".equals(filterName)) {
        return true;
    } else if ("d7".equals(filterName)) {
        return true;
    } else if ("d8".equals(filterName)) {
        return true;
    } else if ("d9".equals(filterName)) {
        return true;
    } else if ("d10".equals(filterName)) {
        return true;
    } else if ("d11".equals(filterName)) {
        return true;
    } else if ("d12".equals(filterName)) {
        return true;
    } else if ("d13".equals(filterName)) {
        return true;
    } else if ("d14".equals(filterName)) {
        return true;
    } else if ("d15".equals(filterName)) {
        return true;
    } else if ("d16".equals(filterName)) {
        return true;
    } else if ("d17".equals(filterName)) {
        return true;
    } else if ("d18".equals(filterName)) {
        return true;
    } else if ("d19".equals(filterName)) {
        return true;
    } else if ("d20".equals(filterName)) {
        return true;
    } else if ("d21".equals(filterName)) {
        return true;
    } else if ("d22".equals(filterName)) {
        return true;
    } else if ("d23".equals(filterName)) {
        return true;
    } else if ("d24".equals(filterName)) {
        return true;
    } else if ("d25".equals(filterName)) {
        return true;
    } else if ("d26".equals(filterName)) {
        return true;
    } else if ("d27".equals(filterName)) {
        return true;
    } else if ("d28".equals(filterName)) {
        return true;
    } else if ("d29".equals(filterName)) {
        return true;
    } 
        // Reached for every name other than d0–d29, including null.
        return false;
    }

    /**
     * Flex date fields are answered here without asking the superclass. Every other name,
     * including null, is delegated. This relies on isDateFlexField listing exactly the names that
     * getDateFilterable resolves here.
     */
    public boolean isDateFilterable(String filterName) {
        // Worked example: "d7" makes isDateFlexField true, so true is returned without calling the
        // superclass; "d30" makes it false, so the superclass answers. Because isDateFlexField is
        // public and overridable, a subclass that changes it also changes this result.
        if (!isDateFlexField(filterName)) {
            return super.isDateFilterable(filterName);
        }
        return true;
    }


    /**
     * Only "multiselect" and "user" are resolved here. Everything else, including null, is passed
     * to the superclass.
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        // The results are the MULTISELECT and USER singletons declared further down. Both are
        // assigned during static initialization, which completes before any instance method of
        // this class can run.
        if ("multiselect".equals(filterName)) {
            return MULTISELECT;
        } else if ("user".equals(filterName)) {
            return USER;
        } else {
            // Any NoSuchFilterException for an unknown multiselect name comes from this superclass
            // call.
            return super.getMultiselectFilterable(filterName);
        }
    }

    /**
     * Must accept exactly the two names that getMultiselectFilterable resolves in this class.
     */
    public boolean isMultiselectFilterable(String filterName) {
        if ("multiselect".equals(filterName)) {
            return true;
        } else if ("user".equals(filterName)) {
            return true;
        } else {
            // Names other than the two handled above receive the superclass answer unchanged.
            return super.isMultiselectFilterable(filterName);
        }
    }

    /**
     * Shared multiselect descriptor. Reading it initializes MultiselectFilter, whose static
     * initializer builds the IN-only string view first.
     */
    public static final ArtifactDetailListFilter.MultiselectFilter MULTISELECT = new ArtifactDetailListFilter.MultiselectFilter();
/**
 * Multiselect filter whose string view allows only code 6, a narrower set than the text fields.
 */
private static class MultiselectFilter implements com.jalvinex.sf.common.filter.MultiselectFilterable {
 private static final long serialVersionUID = -2304191252207997157L;;

 public String getFieldName() {
     // The view inherits this name. The outer getStringFilterable has no "multiselect" branch and
     // passes that name to the superclass, so this view is reached only through this descriptor.
     return "multiselect";
 }

 /**
  * Extends MultiselectFilter, so this class inherits the name "multiselect" and the
  * getStringFilterable() that returns the shared instance.
  */
 private static class MultiselectFilterStringFilter extends ArtifactDetailListFilter.MultiselectFilter implements com.jalvinex.sf.common.filter.StringFilterable {
     private static final long serialVersionUID = -7588727903416732351L;;
     public int[] getStringFilterOperations() {
         // Only IN is offered. STARTS_WITH, ENDS_WITH and CONTAINS, which the text fields allow,
         // are left out of this view.
         return new int[] {StringFilter.IN};
     }
 }

 /**
  * One instance is shared by every MultiselectFilter. It is created while MultiselectFilter
  * initializes.
  */
 private static final com.jalvinex.sf.common.filter.StringFilterable smStringFilter =
     new ArtifactDetailListFilter.MultiselectFilter.MultiselectFilterStringFilter();

 public StringFilterable getStringFilterable() {
     // Returns the shared view for every MultiselectFilter instance, including the view itself,
     // and that view lists IN as its sole operation.
     return smStringFilter;
 }
}

    /**
     * Shared descriptor for "user". getMultiselectFilterable returns it on the second comparison,
     * after "multiselect" fails.
     */
    public static final ArtifactDetailListFilter.UserFilter USER = new ArtifactDetailListFilter.UserFilter();
/**
 * Same shape as MultiselectFilter under the name "user". Its string view also allows only code 6.
 */
private static class UserFilter implements MultiselectFilterable {
 private static final long serialVersionUID = 6062133005587907049L;;

 public String getFieldName() {
     // Inherited by the nested view, so the user view also reports "user". Like "multiselect",
     // this name has no branch in the outer getStringFilterable.
     return "user";
 }

 /**
  * Subclass of UserFilter, so the view is also a MultiselectFilterable, and its own
  * getStringFilterable returns itself.
  */
 private static class UserFilterStringFilter extends ArtifactDetailListFilter.UserFilter implements StringFilterable {
     private static final long serialVersionUID = -7130213717499618406L;;
     public int[] getStringFilterOperations() {
         return new int[] {StringFilter.IN};
     }
 }

 /**
  * Built while UserFilter initializes, before USER is assigned. Every UserFilter, the view
  * included, returns this one object.
  */
 private static final StringFilterable smStringFilter =
     new ArtifactDetailListFilter.UserFilter.UserFilterStringFilter();//NOPMD

 public StringFilterable getStringFilterable() {
     return smStringFilter;
 }
}

    /**
     * Shared descriptor for "teamId". getStringFilterable returns it only after the six release
     * and dependency names and all thirty text names fail, that is, on the thirty-seventh
     * comparison.
     */
    public static final ArtifactDetailListFilter.TeamIdFilter TEAM_ID = new ArtifactDetailListFilter.TeamIdFilter();

/**
 * Same four codes as the text fields; found in getStringFilterable under "teamId".
 */
private static class TeamIdFilter implements StringFilterable {

 private static final long serialVersionUID = 222361619038391947L;
 public String getFieldName() {
     // The field name equals the lookup key, so getStringFilterable(TEAM_ID.getFieldName())
     // returns TEAM_ID.
     return "teamId";
 }
 public int[] getStringFilterOperations() {
     return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
             StringFilter.IN};
 }
}
    /**
     * This class adds no search filters of its own, so every name is resolved by the superclass.
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(String filterName) {
        // Forwards unchanged, so it agrees with getSearchFilterable exactly when the superclass
        // pair agrees.
        return super.isSearchFilterable(filterName);
    }

    /**
     * Checks run in order: release and dependency names, then text0–text29, then teamId, tags and
     * tagIds. The names are all distinct, so the order does not change the result. Anything
     * unmatched, including null, goes to the superclass, which decides whether to throw
     * NoSuchFilterException. Any name added here must also be added to isStringFilterable.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // Worked example: "resolvedInReleaseId" fails the first three checks and returns
        // RESOLVED_IN_RELEASE_ID on the fourth. The text checks further down are never run for it.
        if ("reportedInReleaseTitle".equals(filterName)) {
            return REPORTED_IN_RELEASE_TITLE;
        }
        if ("reportedInReleaseId".equals(filterName)) {
            return REPORTED_IN_RELEASE_ID;
        }
        if ("resolvedInReleaseTitle".equals(filterName)) {
            return RESOLVED_IN_RELEASE_TITLE;
        }
        if ("resolvedInReleaseId".equals(filterName)) {
            return RESOLVED_IN_RELEASE_ID;
        }
        if ("dependencyParent".equals(filterName)) {
            return DEPENDENCY_PARENT;
        }
        if ("dependencyChildren".equals(filterName)) {
            return DEPENDENCY_CHILDREN;
        }

    // From here the checks form one else-if chain instead of separate ifs. Because every branch
    // returns, both styles give the same result.
    if ("text0".equals(filterName)) {
    return TEXT0;
} else if ("text1".equals(filterName)) {
    return TEXT1;
} else if ("text2".equals(filterName)) {
    return TEXT2;
} else if ("text3".equals(filterName)) {
    return TEXT3;
} else if ("text4".equals(filterName)) {
    return TEXT4;
} else if ("text5".equals(filterName)) {
    return TEXT5;
} else if ("text6".equals(filterName)) {
    return TEXT6;
} else if ("text7".equals(filterName)) {
    return TEXT7;
} else if ("text8".equals(filterName)) {
    return TEXT8;
} else if ("text9".equals(filterName)) {
    return TEXT9;
} else if ("text10".equals(filterName)) {
    return TEXT10;
} else if ("text11".equals(filterName)) {
    return TEXT11;
} else if ("text12".equals(filterName)) {
    return TEXT12;
} else if ("text13".equals(filterName)) {
    return TEXT13;
} else if ("text14".equals(filterName)) {
    return TEXT14;
} else if ("text15".equals(filterName)) {
    return TEXT15;
} else if ("text16".equals(filterName)) {
    return TEXT16;
} else if ("text17".equals(filterName)) {
    return TEXT17;
} else if ("text18".equals(filterName)) {
    return TEXT18;
} else if ("text19".equals(filterName)) {
    return TEXT19;
} else if ("text20".equals(filterName)) {
    return TEXT20;
} else if ("text21".equals(filterName)) {
    return TEXT21;
} else if ("text22".equals(filterName)) {
    return TEXT22;
} else if ("text23".equals(filterName)) {
    return TEXT23;
} else if ("text24".equals(filterName)) {
    return TEXT24;
} else if ("text25".equals(filterName)) {
    return TEXT25;
} else if ("text26".equals(filterName)) {
    return TEXT26;
} else if ("text27".equals(filterName)) {
    return TEXT27;
} else if ("text28".equals(filterName)) {
    return TEXT28;
} else if ("text29".equals(filterName)) {
    return TEXT29;
} else if ("teamId".equals(filterName)) {
    return TEAM_ID;
} else if ("tags".equals(filterName)) {
            // TAGS reports the field name "tags", which is the same as its key here, so a round
            // trip by field name returns it.
            return TAGS;
        } else if ("tagIds".equals(filterName)) {
            // The key "tagIds" differs from TAG_ID's field name "ctfTagId". A lookup by the
            // descriptor's own field name therefore finds no branch here and goes to the
            // superclass.
            return TAG_ID;
        }
        // Reached after thirty-nine failed comparisons: six release and dependency names, thirty
        // text names, teamId, tags and tagIds.
        return super.getStringFilterable(filterName);
    }

    /**
     * Must return true for exactly the names that getStringFilterable resolves in this class.
     * Otherwise a name could pass this check and then fail the lookup, or the reverse.
     */
    public boolean isStringFilterable(String filterName) {
        // Same literals in the same order as getStringFilterable, so for each name both methods
        // take the branch at the same position.
        if ("reportedInReleaseTitle".equals(filterName)) {
            return true;
        }
        if ("reportedInReleaseId".equals(filterName)) {
            return true;
        }
        if ("resolvedInReleaseTitle".equals(filterName)) {
            return true;
        }
        if ("resolvedInReleaseId".equals(filterName)) {
            return true;
        }
        if ("dependencyParent".equals(filterName)) {
            return true;
        }
        if ("dependencyChildren".equals(filterName)) {
            return true;
        }

    if ("text0".equals(filterName)) {
    return true;
} else if ("text1".equals(filterName)) {
    return true;
} else if ("text2".equals(filterName)) {
    return true;
} else if ("text3".equals(filterName)) {
    return true;
} else if ("text4".equals(filterName)) {
    return true;
} else if ("text5".equals(filterName)) {
    return true;
} else if ("text6".equals(filterName)) {
    return true;
} else if ("text7".equals(filterName)) {
    return true;
} else if ("text8".equals(filterName)) {
    return true;
} else if ("text9".equals(filterName)) {
    return true;
} else if ("text10".equals(filterName)) {
    return true;
} else if ("text11".equals(filterName)) {
    return true;
} else if ("text12".equals(filterName)) {
    return true;
} else if ("text13".equals(filterName)) {
    return true;
} else if ("text14".equals(filterName)) {
    return true;
} else if ("text15".equals(filterName)) {
    return true;
} else if ("text16".equals(filterName)) {
    return true;
} else if ("text17".equals(filterName)) {
    return true;
} else if ("text18".equals(filterName)) {
    return true;
} else if ("text19".equals(filterName)) {
    return true;
} else if ("text20".equals(filterName)) {
    return true;
} else if ("text21".equals(filterName)) {
    return true;
} else if ("text22".equals(filterName)) {
    return true;
} else if ("text23".equals(filterName)) {
    return true;
} else if ("text24".equals(filterName)) {
    return true;
} else if ("text25".equals(filterName)) {
    return true;
} else if ("text26".equals(filterName)) {
    return true;
} else if ("text27".equals(filterName)) {
    return true;
} else if ("text28".equals(filterName)) {
    return true;
} else if ("text29".equals(filterName)) {
    return true;
} else if ("teamId".equals(filterName)) {
    return true;
} else if ("tags".equals(filterName)) {
            return true;
        } else if ("tagIds".equals(filterName)) {
            // Accepts "tagIds", the lookup key, and not the descriptor's field name "ctfTagId".
            return true;
        }
        // Names not listed above receive the superclass answer unchanged, including true for any
        // string filter the superclass defines.
        return super.isStringFilterable(filterName);
    }

    /**
     * No object-type filters are added here; the superclass answers every name.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        // Forwards unchanged, so it agrees with getObjectTypeFilterable whenever the superclass
        // pair does.
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * Resolves fv0 through fv29 to their field-value filters; each one's string view is reached
     * through getStringFilterable(). Unmatched names, including null, go to the superclass. Keep
     * this list identical to the one in isFieldValueFilterable.
     */
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        // Each name has its own if statement rather than an else-if chain. Because each branch
        // returns, a matched name never reaches the later checks.
        if ("fv0".equals(filterName)) {
            // Returns the field-value descriptor, not its string view. Calling
            // getStringFilterable() on the result gives the view with the four string codes.
            return FV0;
        }
        if ("fv1".equals(filterName)) {
            return FV1;
        }
        if ("fv2".equals(filterName)) {
            return FV2;
        }
        if ("fv3".equals(filterName)) {
            return FV3;
        }
        if ("fv4".equals(filterName)) {
            return FV4;
        }
        if ("fv5".equals(filterName)) {
            return FV5;
        }
        if ("fv6".equals(filterName)) {
            return FV6;
        }
        if ("fv7".equals(filterName)) {
            return FV7;
        }
        if ("fv8".equals(filterName)) {
            return FV8;
        }
        if ("fv9".equals(filterName)) {
            return FV9;
        }
        if ("fv10".equals(filterName)) {
            return FV10;
        }
        if ("fv11".equals(filterName)) {
            return FV11;
        }
        if ("fv12".equals(filterName)) {
            return FV12;
        }
        if ("fv13".equals(filterName)) {
            return FV13;
        }
        if ("fv14".equals(filterName)) {
            return FV14;
        }
        if ("fv15".equals(filterName)) {
            return FV15;
        }
        if ("fv16".equals(filterName)) {
            return FV16;
        }
        if ("fv17".equals(filterName)) {
            return FV17;
        }
        if ("fv18".equals(filterName)) {
            return FV18;
        }
        if ("fv19".equals(filterName)) {
            return FV19;
        }
        if ("fv20".equals(filterName)) {
            return FV20;
        }
        if ("fv21".equals(filterName)) {
            return FV21;
        }
        if ("fv22".equals(filterName)) {
            return FV22;
        }
        if ("fv23".equals(filterName)) {
            return FV23;
        }
        if ("fv24".equals(filterName)) {
            return FV24;
        }
        if ("fv25".equals(filterName)) {
            return FV25;
        }
        if ("fv26".equals(filterName)) {
            return FV26;
        }
        if ("fv27".equals(filterName)) {
            return FV27;
        }
        if ("fv28".equals(filterName)) {
            return FV28;
        }
        if ("fv29".equals(filterName)) {
            // Worked example: "fv29" fails twenty-nine checks and is returned on the thirtieth.
            // "fv30" fails all thirty and reaches the superclass call below.
            return FV29;
        }
        // Any NoSuchFilterException for an unknown field-value name comes from this superclass
        // call, never from the checks above.
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * Must stay in step with getFieldValueFilterable: the same thirty names, fv0 through fv29,
     * then the superclass.
     */
    public boolean isFieldValueFilterable(String filterName) {
        // Mirrors the lookup check by check. Adding fv30 would need a branch here, a branch in
        // getFieldValueFilterable and a new descriptor class.
        if ("fv0".equals(filterName)) {
            return true;
        }
        if ("fv1".equals(filterName)) {
            return true;
        }
        if ("fv2".equals(filterName)) {
            return true;
        }
        if ("fv3".equals(filterName)) {
            return true;
        }
        if ("fv4".equals(filterName)) {
            return true;
        }
        if ("fv5".equals(filterName)) {
            return true;
        }
        if ("fv6".equals(filterName)) {
            return true;
        }
        if ("fv7".equals(filterName)) {
            return true;
        }
        if ("fv8".equals(filterName)) {
            return true;
        }
        if ("fv9".equals(filterName)) {
            return true;
        }
        if ("fv10".equals(filterName)) {
            return true;
        }
        if ("fv11".equals(filterName)) {
            return true;
        }
        if ("fv12".equals(filterName)) {
            return true;
        }
        if ("fv13".equals(filterName)) {
            return true;
        }
        if ("fv14".equals(filterName)) {
            return true;
        }
        if ("fv15".equals(filterName)) {
            return true;
        }
        if ("fv16".equals(filterName)) {
            return true;
        }
        if ("fv17".equals(filterName)) {
            return true;
        }
        if ("fv18".equals(filterName)) {
            return true;
        }
        if ("fv19".equals(filterName)) {
            return true;
        }
        if ("fv20".equals(filterName)) {
            return true;
        }
        if ("fv21".equals(filterName)) {
            return true;
        }
        if ("fv22".equals(filterName)) {
            return true;
        }
        if ("fv23".equals(filterName)) {
            return true;
        }
        if ("fv24".equals(filterName)) {
            return true;
        }
        if ("fv25".equals(filterName)) {
            return true;
        }
        if ("fv26".equals(filterName)) {
            return true;
        }
        if ("fv27".equals(filterName)) {
            return true;
        }
        if ("fv28".equals(filterName)) {
            return true;
        }
        if ("fv29".equals(filterName)) {
            return true;
        }

        // Only names other than fv0 through fv29 reach the superclass, and its answer is returned
        // unchanged.
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * No boolean filters are added here; the superclass answers every name.
     */
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        // Forwards unchanged, since this class adds nothing to the boolean category.
        return super.isBooleanFilterable(filterName);
    }

    // ===== query filters
    public static final ArtifactDetailListFilter.ArtifactFilter ARTIFACT = new ArtifactDetailListFilter.ArtifactFilter();

    /**
     * getFieldName() returns null, so callers must not dereference it. This filter is identified
     * by its object type and by the primary key name "id".
     */
    private static class ArtifactFilter implements SearchFilterable {
        private static final long serialVersionUID = 6946740606478841804L;

        public String getFieldName() {
            // Unlike every named descriptor above, this has no field name. None of the name-based
            // lookups in this class return it; it is reached through the ARTIFACT constant.
            return null;
        }

        public String getPrimaryKeyName() {
            // The same "id" literal is used by all three search descriptors, so they differ only
            // in the object type they report.
            return "id";
        }

        public ObjectType getObjectType() {
            // Calls ArtifactType.getType() on each invocation instead of storing the result, so
            // this descriptor holds no reference to the type object between calls.
            return ArtifactType.getType();
        }
    }

    public static final ArtifactDetailListFilter.CommentFilter COMMENT = new ArtifactDetailListFilter.CommentFilter();

    /**
     * Same as ArtifactFilter, but for the comment object type: there is no field name, and the key
     * is "id".
     */
    private static class CommentFilter implements SearchFilterable {
        private static final long serialVersionUID = 4231155870590771379L;

        public String getFieldName() {
            return null;
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            // Calls CommentType.getType() on each invocation; the descriptor keeps no field for
            // it.
            return CommentType.getType();
        }
    }

    public static final ArtifactDetailListFilter.AttachmentFilter ATTACHMENT = new ArtifactDetailListFilter.AttachmentFilter();

    /**
     * Same as ArtifactFilter, but for the attachment object type: there is no field name, and the
     * key is "id".
     */
    private static class AttachmentFilter implements SearchFilterable {
        private static final long serialVersionUID = -6836438893391047610L;

        public String getFieldName() {
            return null;
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            // Calls AttachmentType.getType() on each invocation, so the result is whatever that
            // method returns at the time.
            return AttachmentType.getType();
        }
    }


    /**
     * Declared with its simple class name, which resolves because TagsFilter is nested in this
     * class. getStringFilterable returns it for "tags" on the thirty-eighth comparison.
     */
    public static final TagsFilter TAGS = new TagsFilter();

    /**
     * String filter whose name "tags" equals its lookup key. It uses the same four codes as the
     * text fields.
     */
    private static class TagsFilter implements StringFilterable {
        /**
         * This value is the same as the outer class's. serialVersionUID is checked separately for
         * each class, so the two do not conflict.
         */
        private static final long serialVersionUID = -3980097794801741474L;

        public String getFieldName() {
            return "tags";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Shared descriptor for "tagIds". It and TAGS are separate objects with separate field names
     * and separate operation lists.
     */
    public static final TagIdFilter TAG_ID = new TagIdFilter();

    /**
     * String filter reached under the key "tagIds" while naming the field "ctfTagId". Like the
     * multiselect and user string views, it allows only the single code 6, not the four codes of
     * the text fields.
     */
    private static class TagIdFilter implements StringFilterable {
        private static final long serialVersionUID = -897485333550805616L;

        public String getFieldName() {
            // Because this name differs from the key, getStringFilterable("ctfTagId") has no
            // branch here and is passed to the superclass.
            return "ctfTagId";
        }

        public int[] getStringFilterOperations() {
            // Tag-id filtering offers IN alone, while the "tags" descriptor also allows
            // STARTS_WITH, ENDS_WITH and CONTAINS.
            return new int[] {StringFilter.IN};
        }
    }

}
