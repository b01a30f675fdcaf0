/*
 * Holds a fixed table of integer id lists, STYLEABLE_0 to STYLEABLE_134, and int constants that
 * give where one id sits inside one of those lists. The two parts work as a pair:
 * STYLEABLE_<n>_ATTR_<id> indexes STYLEABLE_<n>, so STYLEABLE_10[STYLEABLE_10_ATTR_2130969000] is
 * STYLEABLE_10[3], which holds 2130969000. That same index also fits any sequence laid out in the
 * list's order. Nothing here runs and there is no call order, only static fields set once at class
 * initialisation. Each constant must equal the real position of its id, or a lookup through it
 * lands on a neighbouring entry.
 */
package app.resources;

/**
 * Final and made only of static fields, so it acts as a namespace rather than something to
 * instantiate or extend. Every int field has a literal initializer, which makes it a compile-time
 * constant that Java copies into each class using it. Changing a position here therefore has no
 * effect on such a class until that class is recompiled as well.
 */
public final class ResourceIds {

    // Each STYLEABLE_<n>_ATTR_<id> constant is the position of attribute <id> within STYLEABLE_<n>.
    public static final int STYLEABLE_10_ATTR_16842964 = 0;
    /**
     * STYLEABLE_10 holds eight ids, and its constants cover all of them, positions 0 to 7 in
     * order. The id 2130969000 sits at 3 here, but among other lists it also sits at 1 in
     * STYLEABLE_20, at 4 in STYLEABLE_45, at 9 in STYLEABLE_70 and at 8 in STYLEABLE_95. That is
     * why each constant name carries the list number as well as the id.
     */
    public static final int STYLEABLE_10_ATTR_16843919 = 1;
    public static final int STYLEABLE_10_ATTR_16844096 = 2;
    public static final int STYLEABLE_10_ATTR_2130969000 = 3;
    public static final int STYLEABLE_10_ATTR_2130969029 = 4;
    public static final int STYLEABLE_10_ATTR_2130969292 = 5;
    public static final int STYLEABLE_10_ATTR_2130969293 = 6;
    public static final int STYLEABLE_10_ATTR_2130969694 = 7;
    /**
     * The three consecutive ids 2130969287 to 2130969289 map to positions 0, 1 and 2 of
     * STYLEABLE_12, so here position equals id minus 2130969287. That shortcut holds only because
     * these ids are contiguous and cannot be assumed for other lists.
     */
    public static final int STYLEABLE_12_ATTR_2130969287 = 0;
    public static final int STYLEABLE_12_ATTR_2130969288 = 1;
    public static final int STYLEABLE_12_ATTR_2130969289 = 2;
    /**
     * All twelve entries of STYLEABLE_18 are named. The ids jump from 2130968661 to 2130968672
     * between positions 0 and 1, showing that a position counts entries in the list, not the
     * distance between id values.
     */
    public static final int STYLEABLE_18_ATTR_2130968661 = 0;
    public static final int STYLEABLE_18_ATTR_2130968672 = 1;
    public static final int STYLEABLE_18_ATTR_2130968673 = 2;
    public static final int STYLEABLE_18_ATTR_2130968675 = 3;
    public static final int STYLEABLE_18_ATTR_2130968676 = 4;
    public static final int STYLEABLE_18_ATTR_2130968677 = 5;
    public static final int STYLEABLE_18_ATTR_2130969134 = 6;
    public static final int STYLEABLE_18_ATTR_2130969135 = 7;
    public static final int STYLEABLE_18_ATTR_2130969365 = 8;
    public static final int STYLEABLE_18_ATTR_2130969437 = 9;
    public static final int STYLEABLE_18_ATTR_2130969920 = 10;
    public static final int STYLEABLE_18_ATTR_2130969921 = 11;
    /**
     * Numbering for STYLEABLE_19 starts at 1. Position 0 holds 16843065, which has no constant in
     * this class, so the eight named entries run from 1 to 8 and the list's length is 9.
     */
    public static final int STYLEABLE_19_ATTR_2130969122 = 1;
    public static final int STYLEABLE_19_ATTR_2130969158 = 2;
    public static final int STYLEABLE_19_ATTR_2130969380 = 3;
    public static final int STYLEABLE_19_ATTR_2130969615 = 4;
    public static final int STYLEABLE_19_ATTR_2130969617 = 5;
    public static final int STYLEABLE_19_ATTR_2130969883 = 6;
    public static final int STYLEABLE_19_ATTR_2130969886 = 7;
    public static final int STYLEABLE_19_ATTR_2130969888 = 8;
    /**
     * STYLEABLE_20 has twelve entries, all named. The run 2130969046 to 2130969050 fills positions
     * 2 to 6. For example, 2130969048 is at 2 + (2130969048 - 2130969046) = 4, matching its
     * constant. The run then ends, and 2130969125 follows at 7.
     */
    public static final int STYLEABLE_20_ATTR_2130968670 = 0;
    public static final int STYLEABLE_20_ATTR_2130969000 = 1;
    public static final int STYLEABLE_20_ATTR_2130969046 = 2;
    public static final int STYLEABLE_20_ATTR_2130969047 = 3;
    public static final int STYLEABLE_20_ATTR_2130969048 = 4;
    public static final int STYLEABLE_20_ATTR_2130969049 = 5;
    public static final int STYLEABLE_20_ATTR_2130969050 = 6;
    public static final int STYLEABLE_20_ATTR_2130969125 = 7;
    public static final int STYLEABLE_20_ATTR_2130969427 = 8;
    public static final int STYLEABLE_20_ATTR_2130969453 = 9;
    public static final int STYLEABLE_20_ATTR_2130969455 = 10;
    public static final int STYLEABLE_20_ATTR_2130969456 = 11;
    /**
     * Both STYLEABLE_21 entries are named, 16843072 at 0 and 2130969176 at 1. The smaller value
     * comes first because every list here is in ascending order.
     */
    public static final int STYLEABLE_21_ATTR_16843072 = 0;
    public static final int STYLEABLE_21_ATTR_2130969176 = 1;
    /**
     * STYLEABLE_22 holds 22 entries, but only positions 0 to 20 are named; its last entry,
     * 2130969611 at 21, has no constant. Ids 2130969453, 2130969455 and 2130969456 sit at 16, 17
     * and 18 here, while STYLEABLE_20 puts the same three at 9, 10 and 11. A constant from one
     * list therefore never works as an index into the other.
     */
    public static final int STYLEABLE_22_ATTR_16843039 = 0;
    public static final int STYLEABLE_22_ATTR_16843040 = 1;
    public static final int STYLEABLE_22_ATTR_16843840 = 2;
    public static final int STYLEABLE_22_ATTR_2130968670 = 3;
    public static final int STYLEABLE_22_ATTR_2130968686 = 4;
    public static final int STYLEABLE_22_ATTR_2130968687 = 5;
    public static final int STYLEABLE_22_ATTR_2130968688 = 6;
    public static final int STYLEABLE_22_ATTR_2130968689 = 7;
    public static final int STYLEABLE_22_ATTR_2130968690 = 8;
    public static final int STYLEABLE_22_ATTR_2130968692 = 9;
    public static final int STYLEABLE_22_ATTR_2130968693 = 10;
    public static final int STYLEABLE_22_ATTR_2130968694 = 11;
    public static final int STYLEABLE_22_ATTR_2130969108 = 12;
    public static final int STYLEABLE_22_ATTR_2130969322 = 13;
    public static final int STYLEABLE_22_ATTR_2130969323 = 14;
    public static final int STYLEABLE_22_ATTR_2130969324 = 15;
    public static final int STYLEABLE_22_ATTR_2130969453 = 16;
    public static final int STYLEABLE_22_ATTR_2130969455 = 17;
    public static final int STYLEABLE_22_ATTR_2130969456 = 18;
    public static final int STYLEABLE_22_ATTR_2130969459 = 19;
    public static final int STYLEABLE_22_ATTR_2130969608 = 20;
    /**
     * Only one position of STYLEABLE_24 is named: 2130968744 at 3, after 16843071, 16843072 and
     * 2130968743 at 0 to 2. The list has thirteen entries, so reaching any of the others means
     * counting positions from the array literal.
     */
    public static final int STYLEABLE_24_ATTR_2130968744 = 3;
    /**
     * STYLEABLE_25 holds 42 entries. Positions 0 to 6 hold the seven smaller ids, and from 7
     * onward the larger ids follow in ascending order. For example, 2130968778 is at 11 right
     * after 2130968776 at 10, because 2130968777 is not in this list.
     */
    public static final int STYLEABLE_25_ATTR_16842804 = 0;
    public static final int STYLEABLE_25_ATTR_16842901 = 1;
    public static final int STYLEABLE_25_ATTR_16842904 = 2;
    public static final int STYLEABLE_25_ATTR_16842923 = 3;
    public static final int STYLEABLE_25_ATTR_16843039 = 4;
    public static final int STYLEABLE_25_ATTR_16843087 = 5;
    public static final int STYLEABLE_25_ATTR_16843237 = 6;
    public static final int STYLEABLE_25_ATTR_2130968770 = 7;
    public static final int STYLEABLE_25_ATTR_2130968771 = 8;
    public static final int STYLEABLE_25_ATTR_2130968775 = 9;
    public static final int STYLEABLE_25_ATTR_2130968776 = 10;
    public static final int STYLEABLE_25_ATTR_2130968778 = 11;
    public static final int STYLEABLE_25_ATTR_2130968779 = 12;
    public static final int STYLEABLE_25_ATTR_2130968780 = 13;
    public static final int STYLEABLE_25_ATTR_2130968782 = 14;
    public static final int STYLEABLE_25_ATTR_2130968783 = 15;
    public static final int STYLEABLE_25_ATTR_2130968784 = 16;
    public static final int STYLEABLE_25_ATTR_2130968785 = 17;
    public static final int STYLEABLE_25_ATTR_2130968786 = 18;
    public static final int STYLEABLE_25_ATTR_2130968787 = 19;
    public static final int STYLEABLE_25_ATTR_2130968788 = 20;
    public static final int STYLEABLE_25_ATTR_2130968793 = 21;
    public static final int STYLEABLE_25_ATTR_2130968794 = 22;
    public static final int STYLEABLE_25_ATTR_2130968795 = 23;
    public static final int STYLEABLE_25_ATTR_2130968797 = 24;
    public static final int STYLEABLE_25_ATTR_2130968814 = 25;
    public static final int STYLEABLE_25_ATTR_2130968815 = 26;
    public static final int STYLEABLE_25_ATTR_2130968816 = 27;
    public static final int STYLEABLE_25_ATTR_2130968817 = 28;
    public static final int STYLEABLE_25_ATTR_2130968818 = 29;
    public static final int STYLEABLE_25_ATTR_2130968819 = 30;
    public static final int STYLEABLE_25_ATTR_2130968820 = 31;
    public static final int STYLEABLE_25_ATTR_2130969016 = 32;
    public static final int STYLEABLE_25_ATTR_2130969123 = 33;
    public static final int STYLEABLE_25_ATTR_2130969138 = 34;
    public static final int STYLEABLE_25_ATTR_2130969143 = 35;
    public static final int STYLEABLE_25_ATTR_2130969576 = 36;
    public static final int STYLEABLE_25_ATTR_2130969608 = 37;
    /**
     * Position 38 of STYLEABLE_25 holds 2130969611 and has no constant, so the named positions
     * jump from 37 to 39 here. Inserting an id anywhere before 39 would require raising 39, 40 and
     * 41 by one.
     */
    public static final int STYLEABLE_25_ATTR_2130969619 = 39;
    public static final int STYLEABLE_25_ATTR_2130969805 = 40;
    public static final int STYLEABLE_25_ATTR_2130969821 = 41;
    /**
     * All seven STYLEABLE_26 entries are named, 0 to 6. The run 2130968789 to 2130968791 takes 1
     * to 3, and three larger, non-contiguous ids follow it.
     */
    public static final int STYLEABLE_26_ATTR_2130968769 = 0;
    public static final int STYLEABLE_26_ATTR_2130968789 = 1;
    public static final int STYLEABLE_26_ATTR_2130968790 = 2;
    public static final int STYLEABLE_26_ATTR_2130968791 = 3;
    public static final int STYLEABLE_26_ATTR_2130969605 = 4;
    public static final int STYLEABLE_26_ATTR_2130969640 = 5;
    public static final int STYLEABLE_26_ATTR_2130969642 = 6;
    /**
     * Three names cover the whole of STYLEABLE_27. Because 2130969160 is absent from this list,
     * 2130969161 sits at 1 rather than 2. That id 2130969160 appears instead at position 1 of
     * STYLEABLE_65.
     */
    public static final int STYLEABLE_27_ATTR_2130969159 = 0;
    public static final int STYLEABLE_27_ATTR_2130969161 = 1;
    public static final int STYLEABLE_27_ATTR_2130969162 = 2;
    /**
     * STYLEABLE_28 and STYLEABLE_29 are a two-entry list and a three-entry list with every
     * position named. The adjacent ids 2130968810 and 2130968811 live in different lists, each at
     * position 0.
     */
    public static final int STYLEABLE_28_ATTR_2130968810 = 0;
    public static final int STYLEABLE_28_ATTR_2130968813 = 1;
    public static final int STYLEABLE_29_ATTR_2130968811 = 0;
    /**
     * 2130969353 is at 1 in STYLEABLE_29 and at 0 in the one-entry STYLEABLE_101, which again
     * shows that a position is local to its own list.
     */
    public static final int STYLEABLE_29_ATTR_2130969353 = 1;
    public static final int STYLEABLE_29_ATTR_2130969606 = 2;
    /**
     * STYLEABLE_30 has 23 entries, all named 0 to 22. The run 2130969031 to 2130969038 takes
     * positions 4 to 11, so 2130969035 is at 4 + (2130969035 - 2130969031) = 8, as its constant
     * says.
     */
    public static final int STYLEABLE_30_ATTR_2130968825 = 0;
    public static final int STYLEABLE_30_ATTR_2130968826 = 1;
    public static final int STYLEABLE_30_ATTR_2130968827 = 2;
    public static final int STYLEABLE_30_ATTR_2130968898 = 3;
    public static final int STYLEABLE_30_ATTR_2130969031 = 4;
    public static final int STYLEABLE_30_ATTR_2130969032 = 5;
    public static final int STYLEABLE_30_ATTR_2130969033 = 6;
    public static final int STYLEABLE_30_ATTR_2130969034 = 7;
    public static final int STYLEABLE_30_ATTR_2130969035 = 8;
    public static final int STYLEABLE_30_ATTR_2130969036 = 9;
    public static final int STYLEABLE_30_ATTR_2130969037 = 10;
    public static final int STYLEABLE_30_ATTR_2130969038 = 11;
    public static final int STYLEABLE_30_ATTR_2130969045 = 12;
    public static final int STYLEABLE_30_ATTR_2130969102 = 13;
    public static final int STYLEABLE_30_ATTR_2130969368 = 14;
    public static final int STYLEABLE_30_ATTR_2130969585 = 15;
    public static final int STYLEABLE_30_ATTR_2130969587 = 16;
    public static final int STYLEABLE_30_ATTR_2130969695 = 17;
    public static final int STYLEABLE_30_ATTR_2130969847 = 18;
    public static final int STYLEABLE_30_ATTR_2130969849 = 19;
    public static final int STYLEABLE_30_ATTR_2130969850 = 20;
    public static final int STYLEABLE_30_ATTR_2130969857 = 21;
    public static final int STYLEABLE_30_ATTR_2130969861 = 22;
    /**
     * Both STYLEABLE_31 entries are named, and the two ids are consecutive, so the positions 0 and
     * 1 follow them directly.
     */
    public static final int STYLEABLE_31_ATTR_2130969225 = 0;
    public static final int STYLEABLE_31_ATTR_2130969226 = 1;
    /**
     * STYLEABLE_43 has six entries, but position 1, which holds 2130969000, has no constant. The
     * names therefore skip 1 and read 0, 2, 3, 4, 5. Using 1 here by hand would return 2130969000,
     * not 2130969039.
     */
    public static final int STYLEABLE_43_ATTR_2130968824 = 0;
    public static final int STYLEABLE_43_ATTR_2130969039 = 2;
    public static final int STYLEABLE_43_ATTR_2130969123 = 3;
    public static final int STYLEABLE_43_ATTR_2130969619 = 4;
    public static final int STYLEABLE_43_ATTR_2130969634 = 5;
    /**
     * STYLEABLE_44 holds 2130968684 and 2130968685 at 0 and 1. STYLEABLE_46 holds only 2130968684,
     * also at 0. The two constants named for that id share a value only because of where it falls
     * in each list; nothing links the lists.
     */
    public static final int STYLEABLE_44_ATTR_2130968684 = 0;
    public static final int STYLEABLE_44_ATTR_2130968685 = 1;
    /**
     * STYLEABLE_45 holds seventeen entries, and positions 0 to 12 are named in order. For example,
     * 2130969123 is at 8 here, but at 3 in STYLEABLE_43 and at 33 in STYLEABLE_25.
     */
    public static final int STYLEABLE_45_ATTR_16842766 = 0;
    public static final int STYLEABLE_45_ATTR_2130968670 = 1;
    public static final int STYLEABLE_45_ATTR_2130968671 = 2;
    public static final int STYLEABLE_45_ATTR_2130968698 = 3;
    public static final int STYLEABLE_45_ATTR_2130969000 = 4;
    public static final int STYLEABLE_45_ATTR_2130969016 = 5;
    public static final int STYLEABLE_45_ATTR_2130969051 = 6;
    public static final int STYLEABLE_45_ATTR_2130969052 = 7;
    public static final int STYLEABLE_45_ATTR_2130969123 = 8;
    public static final int STYLEABLE_45_ATTR_2130969136 = 9;
    public static final int STYLEABLE_45_ATTR_2130969367 = 10;
    public static final int STYLEABLE_45_ATTR_2130969543 = 11;
    public static final int STYLEABLE_45_ATTR_2130969576 = 12;
    /**
     * Positions 13 and 14 of STYLEABLE_45 hold 2130969608 and 2130969611 and have no constants.
     * The named sequence resumes at 15 with 2130969619 and ends at 16, the list's last index.
     */
    public static final int STYLEABLE_45_ATTR_2130969619 = 15;
    public static final int STYLEABLE_45_ATTR_2130969913 = 16;
    public static final int STYLEABLE_46_ATTR_2130968684 = 0;
    /**
     * Both STYLEABLE_47 entries are named; the gap between the two ids does not affect their
     * positions, 0 and 1.
     */
    public static final int STYLEABLE_47_ATTR_2130969193 = 0;
    public static final int STYLEABLE_47_ATTR_2130969296 = 1;
    /**
     * The three STYLEABLE_50 entries are all named. 16843017 and 16843264 come before 2130969104
     * because each list is in ascending order.
     */
    public static final int STYLEABLE_50_ATTR_16843017 = 0;
    public static final int STYLEABLE_50_ATTR_16843264 = 1;
    public static final int STYLEABLE_50_ATTR_2130969104 = 2;
    /**
     * Only the middle three of STYLEABLE_56's seven entries are named, at 3 to 5. Positions 0 to 2
     * hold 2130969322 to 2130969324, and position 6 holds 2130969459; none of these has a constant
     * here.
     */
    public static final int STYLEABLE_56_ATTR_2130969453 = 3;
    public static final int STYLEABLE_56_ATTR_2130969455 = 4;
    public static final int STYLEABLE_56_ATTR_2130969456 = 5;
    /**
     * STYLEABLE_65 holds 2130969156 at 0 and 2130969160 at 1. The neighbouring ids 2130969159,
     * 2130969161 and 2130969162 belong to STYLEABLE_27 instead.
     */
    public static final int STYLEABLE_65_ATTR_2130969156 = 0;
    public static final int STYLEABLE_65_ATTR_2130969160 = 1;
    /**
     * STYLEABLE_67 is the run 2130968662 to 2130968665, so each position equals the id minus
     * 2130968662. For example, 2130968664 gives 2.
     */
    public static final int STYLEABLE_67_ATTR_2130968662 = 0;
    public static final int STYLEABLE_67_ATTR_2130968663 = 1;
    public static final int STYLEABLE_67_ATTR_2130968664 = 2;
    public static final int STYLEABLE_67_ATTR_2130968665 = 3;
    /**
     * STYLEABLE_69 puts one smaller id at 0 ahead of two larger ones at 1 and 2, and all three are
     * named.
     */
    public static final int STYLEABLE_69_ATTR_16843296 = 0;
    public static final int STYLEABLE_69_ATTR_2130969636 = 1;
    public static final int STYLEABLE_69_ATTR_2130969637 = 2;
    /**
     * STYLEABLE_70 holds 21 entries, and its constants cover 0 to 16 in order. The four ids
     * 16843191 to 16843194 occupy 1 to 4 here but 0 to 3 in STYLEABLE_73, because STYLEABLE_73 has
     * no 16842964 in front of them.
     */
    public static final int STYLEABLE_70_ATTR_16842964 = 0;
    public static final int STYLEABLE_70_ATTR_16843191 = 1;
    public static final int STYLEABLE_70_ATTR_16843192 = 2;
    public static final int STYLEABLE_70_ATTR_16843193 = 3;
    public static final int STYLEABLE_70_ATTR_16843194 = 4;
    public static final int STYLEABLE_70_ATTR_16843237 = 5;
    public static final int STYLEABLE_70_ATTR_2130968670 = 6;
    public static final int STYLEABLE_70_ATTR_2130968671 = 7;
    public static final int STYLEABLE_70_ATTR_2130968908 = 8;
    public static final int STYLEABLE_70_ATTR_2130969000 = 9;
    public static final int STYLEABLE_70_ATTR_2130969137 = 10;
    public static final int STYLEABLE_70_ATTR_2130969139 = 11;
    public static final int STYLEABLE_70_ATTR_2130969140 = 12;
    public static final int STYLEABLE_70_ATTR_2130969141 = 13;
    public static final int STYLEABLE_70_ATTR_2130969144 = 14;
    public static final int STYLEABLE_70_ATTR_2130969145 = 15;
    public static final int STYLEABLE_70_ATTR_2130969576 = 16;
    /**
     * Positions 17 and 18 of STYLEABLE_70 hold 2130969608 and 2130969611 without constants, so the
     * names jump to 19 and 20 for 2130969696 and 2130969697, the last two entries. The same pair
     * of ids sits at 11 and 12 in STYLEABLE_74 and at 9 and 10 in STYLEABLE_109.
     */
    public static final int STYLEABLE_70_ATTR_2130969696 = 19;
    public static final int STYLEABLE_70_ATTR_2130969697 = 20;
    /**
     * STYLEABLE_71 holds three ids, all named. 2130969605 and 2130969642 also appear in
     * STYLEABLE_26, at 4 and 6, so their constants for the two lists differ.
     */
    public static final int STYLEABLE_71_ATTR_2130968768 = 0;
    public static final int STYLEABLE_71_ATTR_2130969605 = 1;
    public static final int STYLEABLE_71_ATTR_2130969642 = 2;
    /**
     * STYLEABLE_72 has ten entries, but positions 0 (16843277) and 5 (2130969434) are unnamed. The
     * constants therefore read 1 to 4 and then 6 to 9.
     */
    public static final int STYLEABLE_72_ATTR_2130968937 = 1;
    public static final int STYLEABLE_72_ATTR_2130968938 = 2;
    public static final int STYLEABLE_72_ATTR_2130968939 = 3;
    public static final int STYLEABLE_72_ATTR_2130968940 = 4;
    public static final int STYLEABLE_72_ATTR_2130969558 = 6;
    public static final int STYLEABLE_72_ATTR_2130969952 = 7;
    public static final int STYLEABLE_72_ATTR_2130969953 = 8;
    public static final int STYLEABLE_72_ATTR_2130969954 = 9;
    /**
     * All ten STYLEABLE_73 entries are named, 0 to 9, with four smaller ids ahead of six larger
     * ones.
     */
    public static final int STYLEABLE_73_ATTR_16843191 = 0;
    public static final int STYLEABLE_73_ATTR_16843192 = 1;
    public static final int STYLEABLE_73_ATTR_16843193 = 2;
    public static final int STYLEABLE_73_ATTR_16843194 = 3;
    public static final int STYLEABLE_73_ATTR_2130969174 = 4;
    public static final int STYLEABLE_73_ATTR_2130969186 = 5;
    public static final int STYLEABLE_73_ATTR_2130969187 = 6;
    public static final int STYLEABLE_73_ATTR_2130969194 = 7;
    public static final int STYLEABLE_73_ATTR_2130969195 = 8;
    public static final int STYLEABLE_73_ATTR_2130969199 = 9;
    /**
     * STYLEABLE_74 has thirteen entries. Its constants name 0 to 7 and then jump to 11 and 12.
     */
    public static final int STYLEABLE_74_ATTR_16843237 = 0;
    public static final int STYLEABLE_74_ATTR_2130968746 = 1;
    public static final int STYLEABLE_74_ATTR_2130968770 = 2;
    public static final int STYLEABLE_74_ATTR_2130968772 = 3;
    public static final int STYLEABLE_74_ATTR_2130968773 = 4;
    public static final int STYLEABLE_74_ATTR_2130968774 = 5;
    public static final int STYLEABLE_74_ATTR_2130968775 = 6;
    public static final int STYLEABLE_74_ATTR_2130969576 = 7;
    /**
     * 2130969696 is at 11 because positions 8, 9 and 10, holding 2130969608, 2130969611 and
     * 2130969689, come between it and 2130969576 at 7 without constants of their own.
     */
    public static final int STYLEABLE_74_ATTR_2130969696 = 11;
    public static final int STYLEABLE_74_ATTR_2130969697 = 12;
    /**
     * STYLEABLE_75 and STYLEABLE_77 both hold 2130968734 at 0. 2130969914 is at 2 in the first but
     * at 1 in the second, because STYLEABLE_75 also holds 2130968761 at 1.
     */
    public static final int STYLEABLE_75_ATTR_2130968734 = 0;
    public static final int STYLEABLE_75_ATTR_2130968761 = 1;
    public static final int STYLEABLE_75_ATTR_2130969914 = 2;
    /**
     * All five STYLEABLE_76 entries are named. 2130968968 and 2130968969 sit at 1 and 2 here but
     * at 5 and 6 in STYLEABLE_95.
     */
    public static final int STYLEABLE_76_ATTR_2130968966 = 0;
    public static final int STYLEABLE_76_ATTR_2130968968 = 1;
    public static final int STYLEABLE_76_ATTR_2130968969 = 2;
    public static final int STYLEABLE_76_ATTR_2130968973 = 3;
    public static final int STYLEABLE_76_ATTR_2130969212 = 4;
    public static final int STYLEABLE_77_ATTR_2130968734 = 0;
    public static final int STYLEABLE_77_ATTR_2130969914 = 1;
    /**
     * STYLEABLE_78 is just the pair 2130969608 and 2130969611, at 0 and 1. In several larger lists
     * the same pair sits at unnamed positions.
     */
    public static final int STYLEABLE_78_ATTR_2130969608 = 0;
    public static final int STYLEABLE_78_ATTR_2130969611 = 1;
    /**
     * STYLEABLE_79 and STYLEABLE_80 differ only in their first entry, so 16844159 and 2130969295
     * sit at 1 and 2 in both. The two constant sets happen to share values, but each indexes its
     * own array.
     */
    public static final int STYLEABLE_79_ATTR_16843958 = 0;
    public static final int STYLEABLE_79_ATTR_16844159 = 1;
    public static final int STYLEABLE_79_ATTR_2130969295 = 2;
    public static final int STYLEABLE_80_ATTR_16842804 = 0;
    public static final int STYLEABLE_80_ATTR_16844159 = 1;
    public static final int STYLEABLE_80_ATTR_2130969295 = 2;
    /**
     * STYLEABLE_82's five entries are all named in order 0 to 4; 2130969427 at 2 here is at 8 in
     * STYLEABLE_20.
     */
    public static final int STYLEABLE_82_ATTR_2130969316 = 0;
    public static final int STYLEABLE_82_ATTR_2130969318 = 1;
    public static final int STYLEABLE_82_ATTR_2130969427 = 2;
    public static final int STYLEABLE_82_ATTR_2130969705 = 3;
    public static final int STYLEABLE_82_ATTR_2130969848 = 4;
    /**
     * STYLEABLE_92 is fully named. Its last entry, 2130969608, has position 4 here and position 0
     * in STYLEABLE_78.
     */
    public static final int STYLEABLE_92_ATTR_16843093 = 0;
    public static final int STYLEABLE_92_ATTR_16843097 = 1;
    public static final int STYLEABLE_92_ATTR_16843173 = 2;
    public static final int STYLEABLE_92_ATTR_2130969321 = 3;
    public static final int STYLEABLE_92_ATTR_2130969608 = 4;
    /**
     * STYLEABLE_93 holds fourteen entries, all named. Runs such as 2130969183 to 2130969185 at 6
     * to 8 and 2130969197 to 2130969199 at 9 to 11 are contiguous inside the list, even though the
     * ids between the runs are absent.
     */
    public static final int STYLEABLE_93_ATTR_2130968670 = 0;
    public static final int STYLEABLE_93_ATTR_2130969000 = 1;
    public static final int STYLEABLE_93_ATTR_2130969171 = 2;
    public static final int STYLEABLE_93_ATTR_2130969172 = 3;
    public static final int STYLEABLE_93_ATTR_2130969178 = 4;
    public static final int STYLEABLE_93_ATTR_2130969179 = 5;
    public static final int STYLEABLE_93_ATTR_2130969183 = 6;
    public static final int STYLEABLE_93_ATTR_2130969184 = 7;
    public static final int STYLEABLE_93_ATTR_2130969185 = 8;
    public static final int STYLEABLE_93_ATTR_2130969197 = 9;
    public static final int STYLEABLE_93_ATTR_2130969198 = 10;
    public static final int STYLEABLE_93_ATTR_2130969199 = 11;
    public static final int STYLEABLE_93_ATTR_2130969210 = 12;
    public static final int STYLEABLE_93_ATTR_2130969374 = 13;
    /**
     * STYLEABLE_94's five entries are all named. 2130969453 sits at 3 here, at 9 in STYLEABLE_20,
     * at 16 in STYLEABLE_22 and at 3 in STYLEABLE_56.
     */
    public static final int STYLEABLE_94_ATTR_2130969116 = 0;
    public static final int STYLEABLE_94_ATTR_2130969181 = 1;
    public static final int STYLEABLE_94_ATTR_2130969375 = 2;
    public static final int STYLEABLE_94_ATTR_2130969453 = 3;
    public static final int STYLEABLE_94_ATTR_2130969459 = 4;
    /**
     * STYLEABLE_95 holds 35 entries, and its constants cover 0 to 27 in order. The smaller ids
     * take positions 0 to 3, and 2130968701 starts the larger ones at 4.
     */
    public static final int STYLEABLE_95_ATTR_16842931 = 0;
    public static final int STYLEABLE_95_ATTR_16842964 = 1;
    public static final int STYLEABLE_95_ATTR_16842973 = 2;
    public static final int STYLEABLE_95_ATTR_16843039 = 3;
    public static final int STYLEABLE_95_ATTR_2130968701 = 4;
    public static final int STYLEABLE_95_ATTR_2130968968 = 5;
    public static final int STYLEABLE_95_ATTR_2130968969 = 6;
    public static final int STYLEABLE_95_ATTR_2130968989 = 7;
    public static final int STYLEABLE_95_ATTR_2130969000 = 8;
    public static final int STYLEABLE_95_ATTR_2130969116 = 9;
    public static final int STYLEABLE_95_ATTR_2130969172 = 10;
    public static final int STYLEABLE_95_ATTR_2130969175 = 11;
    public static final int STYLEABLE_95_ATTR_2130969177 = 12;
    public static final int STYLEABLE_95_ATTR_2130969178 = 13;
    public static final int STYLEABLE_95_ATTR_2130969179 = 14;
    public static final int STYLEABLE_95_ATTR_2130969180 = 15;
    public static final int STYLEABLE_95_ATTR_2130969185 = 16;
    public static final int STYLEABLE_95_ATTR_2130969186 = 17;
    public static final int STYLEABLE_95_ATTR_2130969187 = 18;
    public static final int STYLEABLE_95_ATTR_2130969188 = 19;
    public static final int STYLEABLE_95_ATTR_2130969189 = 20;
    public static final int STYLEABLE_95_ATTR_2130969190 = 21;
    public static final int STYLEABLE_95_ATTR_2130969191 = 22;
    public static final int STYLEABLE_95_ATTR_2130969192 = 23;
    public static final int STYLEABLE_95_ATTR_2130969196 = 24;
    public static final int STYLEABLE_95_ATTR_2130969199 = 25;
    public static final int STYLEABLE_95_ATTR_2130969200 = 26;
    public static final int STYLEABLE_95_ATTR_2130969374 = 27;
    /**
     * Positions 28 and 29 of STYLEABLE_95 hold 2130969608 and 2130969611 and have no constants.
     * The names continue at 30 with 2130969699 and end at 34, the list's last index.
     */
    public static final int STYLEABLE_95_ATTR_2130969699 = 30;
    public static final int STYLEABLE_95_ATTR_2130969700 = 31;
    public static final int STYLEABLE_95_ATTR_2130969701 = 32;
    public static final int STYLEABLE_95_ATTR_2130969702 = 33;
    public static final int STYLEABLE_95_ATTR_2130969877 = 34;
    /**
     * Single-entry lists such as STYLEABLE_101, STYLEABLE_105, STYLEABLE_106, STYLEABLE_119 and
     * STYLEABLE_123 accept only index 0. Any other index on them throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_101_ATTR_2130969353 = 0;
    public static final int STYLEABLE_102_ATTR_2130969381 = 0;
    public static final int STYLEABLE_102_ATTR_2130969919 = 1;
    public static final int STYLEABLE_105_ATTR_2130969166 = 0;
    public static final int STYLEABLE_106_ATTR_2130968691 = 0;
    /**
     * STYLEABLE_108 holds ten ids from 2130968903 to 2130968913, with 2130968908 left out. Past
     * that gap the position no longer tracks the id: 2130968907 is at 4 and 2130968909 is at 5,
     * not 6.
     */
    public static final int STYLEABLE_108_ATTR_2130968903 = 0;
    public static final int STYLEABLE_108_ATTR_2130968904 = 1;
    public static final int STYLEABLE_108_ATTR_2130968905 = 2;
    public static final int STYLEABLE_108_ATTR_2130968906 = 3;
    public static final int STYLEABLE_108_ATTR_2130968907 = 4;
    public static final int STYLEABLE_108_ATTR_2130968909 = 5;
    public static final int STYLEABLE_108_ATTR_2130968910 = 6;
    public static final int STYLEABLE_108_ATTR_2130968911 = 7;
    public static final int STYLEABLE_108_ATTR_2130968912 = 8;
    public static final int STYLEABLE_108_ATTR_2130968913 = 9;
    /**
     * STYLEABLE_109 has eleven entries. The run 2130968891 to 2130968897 fills 0 to 6, so there
     * position equals id minus 2130968891; for example, 2130968895 gives 4.
     */
    public static final int STYLEABLE_109_ATTR_2130968891 = 0;
    public static final int STYLEABLE_109_ATTR_2130968892 = 1;
    public static final int STYLEABLE_109_ATTR_2130968893 = 2;
    public static final int STYLEABLE_109_ATTR_2130968894 = 3;
    public static final int STYLEABLE_109_ATTR_2130968895 = 4;
    public static final int STYLEABLE_109_ATTR_2130968896 = 5;
    public static final int STYLEABLE_109_ATTR_2130968897 = 6;
    /**
     * Positions 7 and 8 of STYLEABLE_109 hold 2130969608 and 2130969611 without names, which puts
     * 2130969696 and 2130969697 at 9 and 10.
     */
    public static final int STYLEABLE_109_ATTR_2130969696 = 9;
    public static final int STYLEABLE_109_ATTR_2130969697 = 10;
    /**
     * STYLEABLE_110 holds 22 entries. Position 1, holding 16842788, has no constant, so the names
     * read 0 and then 2 to 21, and 16843078 is at 2, not 1.
     */
    public static final int STYLEABLE_110_ATTR_16842766 = 0;
    public static final int STYLEABLE_110_ATTR_16843078 = 2;
    public static final int STYLEABLE_110_ATTR_16843486 = 3;
    public static final int STYLEABLE_110_ATTR_16843487 = 4;
    public static final int STYLEABLE_110_ATTR_2130969114 = 5;
    public static final int STYLEABLE_110_ATTR_2130969115 = 6;
    public static final int STYLEABLE_110_ATTR_2130969207 = 7;
    public static final int STYLEABLE_110_ATTR_2130969208 = 8;
    public static final int STYLEABLE_110_ATTR_2130969829 = 9;
    public static final int STYLEABLE_110_ATTR_2130969830 = 10;
    public static final int STYLEABLE_110_ATTR_2130969831 = 11;
    public static final int STYLEABLE_110_ATTR_2130969832 = 12;
    public static final int STYLEABLE_110_ATTR_2130969833 = 13;
    /**
     * The ids jump from 2130969833 to 2130969837 here, yet the positions stay consecutive, 13 then
     * 14, because missing ids take no slot.
     */
    public static final int STYLEABLE_110_ATTR_2130969837 = 14;
    public static final int STYLEABLE_110_ATTR_2130969838 = 15;
    public static final int STYLEABLE_110_ATTR_2130969839 = 16;
    public static final int STYLEABLE_110_ATTR_2130969843 = 17;
    public static final int STYLEABLE_110_ATTR_2130969883 = 18;
    public static final int STYLEABLE_110_ATTR_2130969884 = 19;
    public static final int STYLEABLE_110_ATTR_2130969885 = 20;
    public static final int STYLEABLE_110_ATTR_2130969887 = 21;
    /**
     * STYLEABLE_112's eight entries are all named. 2130968670 is at 4 here, at 0 in STYLEABLE_20
     * and STYLEABLE_93, and at 6 in STYLEABLE_70.
     */
    public static final int STYLEABLE_112_ATTR_16843039 = 0;
    public static final int STYLEABLE_112_ATTR_2130968613 = 1;
    public static final int STYLEABLE_112_ATTR_2130968637 = 2;
    public static final int STYLEABLE_112_ATTR_2130968667 = 3;
    public static final int STYLEABLE_112_ATTR_2130968670 = 4;
    public static final int STYLEABLE_112_ATTR_2130968671 = 5;
    public static final int STYLEABLE_112_ATTR_2130969000 = 6;
    public static final int STYLEABLE_112_ATTR_2130969363 = 7;
    /**
     * STYLEABLE_119 is the single id 2130969914, at 0. The same id sits at 1 in STYLEABLE_77 and
     * at 2 in STYLEABLE_75.
     */
    public static final int STYLEABLE_119_ATTR_2130969914 = 0;
    public static final int STYLEABLE_120_ATTR_16842754 = 0;
    public static final int STYLEABLE_120_ATTR_16842994 = 1;
    public static final int STYLEABLE_120_ATTR_16843087 = 2;
    /**
     * STYLEABLE_121 holds 26 entries, all named. The run 2130969726 to 2130969747 fills 0 to 21,
     * so there position equals id minus 2130969726; for example, 2130969740 gives 14.
     */
    public static final int STYLEABLE_121_ATTR_2130969726 = 0;
    public static final int STYLEABLE_121_ATTR_2130969727 = 1;
    public static final int STYLEABLE_121_ATTR_2130969728 = 2;
    public static final int STYLEABLE_121_ATTR_2130969729 = 3;
    public static final int STYLEABLE_121_ATTR_2130969730 = 4;
    public static final int STYLEABLE_121_ATTR_2130969731 = 5;
    public static final int STYLEABLE_121_ATTR_2130969732 = 6;
    public static final int STYLEABLE_121_ATTR_2130969733 = 7;
    public static final int STYLEABLE_121_ATTR_2130969734 = 8;
    public static final int STYLEABLE_121_ATTR_2130969735 = 9;
    public static final int STYLEABLE_121_ATTR_2130969736 = 10;
    public static final int STYLEABLE_121_ATTR_2130969737 = 11;
    public static final int STYLEABLE_121_ATTR_2130969738 = 12;
    public static final int STYLEABLE_121_ATTR_2130969739 = 13;
    public static final int STYLEABLE_121_ATTR_2130969740 = 14;
    public static final int STYLEABLE_121_ATTR_2130969741 = 15;
    public static final int STYLEABLE_121_ATTR_2130969742 = 16;
    public static final int STYLEABLE_121_ATTR_2130969743 = 17;
    public static final int STYLEABLE_121_ATTR_2130969744 = 18;
    public static final int STYLEABLE_121_ATTR_2130969745 = 19;
    public static final int STYLEABLE_121_ATTR_2130969746 = 20;
    public static final int STYLEABLE_121_ATTR_2130969747 = 21;
    /**
     * After 2130969747 the list leaves out 2130969748 and 2130969750, so the shortcut above stops
     * working: 2130969749 is at 22 and 2130969751 at 23.
     */
    public static final int STYLEABLE_121_ATTR_2130969749 = 22;
    public static final int STYLEABLE_121_ATTR_2130969751 = 23;
    public static final int STYLEABLE_121_ATTR_2130969752 = 24;
    public static final int STYLEABLE_121_ATTR_2130969753 = 25;
    /**
     * STYLEABLE_122 has sixteen entries, and its constants name 0 to 10, then only 12 and 14.
     */
    public static final int STYLEABLE_122_ATTR_16842901 = 0;
    public static final int STYLEABLE_122_ATTR_16842902 = 1;
    public static final int STYLEABLE_122_ATTR_16842903 = 2;
    public static final int STYLEABLE_122_ATTR_16842904 = 3;
    public static final int STYLEABLE_122_ATTR_16842906 = 4;
    public static final int STYLEABLE_122_ATTR_16842907 = 5;
    public static final int STYLEABLE_122_ATTR_16843105 = 6;
    public static final int STYLEABLE_122_ATTR_16843106 = 7;
    public static final int STYLEABLE_122_ATTR_16843107 = 8;
    public static final int STYLEABLE_122_ATTR_16843108 = 9;
    public static final int STYLEABLE_122_ATTR_16843692 = 10;
    public static final int STYLEABLE_122_ATTR_2130969091 = 12;
    public static final int STYLEABLE_122_ATTR_2130969759 = 14;
    public static final int STYLEABLE_123_ATTR_2130969810 = 0;
    /**
     * STYLEABLE_124 is the longest list here with named positions, 67 entries. Its constants run 0
     * to 56 in order, skip 57 and 58, and continue at 59 to 66.
     */
    public static final int STYLEABLE_124_ATTR_16842766 = 0;
    public static final int STYLEABLE_124_ATTR_16842906 = 1;
    public static final int STYLEABLE_124_ATTR_16843039 = 2;
    public static final int STYLEABLE_124_ATTR_16843071 = 3;
    public static final int STYLEABLE_124_ATTR_16843088 = 4;
    public static final int STYLEABLE_124_ATTR_16843095 = 5;
    public static final int STYLEABLE_124_ATTR_16843098 = 6;
    /**
     * Within the run that starts with 2130968705 at 7, an id's position is 7 plus its distance
     * from 2130968705. For example, 2130968710 is at 7 + 5 = 12; the run ends with 2130968715 at
     * 17.
     */
    public static final int STYLEABLE_124_ATTR_2130968705 = 7;
    public static final int STYLEABLE_124_ATTR_2130968706 = 8;
    public static final int STYLEABLE_124_ATTR_2130968707 = 9;
    public static final int STYLEABLE_124_ATTR_2130968708 = 10;
    public static final int STYLEABLE_124_ATTR_2130968709 = 11;
    public static final int STYLEABLE_124_ATTR_2130968710 = 12;
    public static final int STYLEABLE_124_ATTR_2130968711 = 13;
    public static final int STYLEABLE_124_ATTR_2130968712 = 14;
    public static final int STYLEABLE_124_ATTR_2130968713 = 15;
    public static final int STYLEABLE_124_ATTR_2130968714 = 16;
    public static final int STYLEABLE_124_ATTR_2130968715 = 17;
    public static final int STYLEABLE_124_ATTR_2130968915 = 18;
    public static final int STYLEABLE_124_ATTR_2130968916 = 19;
    public static final int STYLEABLE_124_ATTR_2130968917 = 20;
    public static final int STYLEABLE_124_ATTR_2130968918 = 21;
    public static final int STYLEABLE_124_ATTR_2130968919 = 22;
    public static final int STYLEABLE_124_ATTR_2130968920 = 23;
    public static final int STYLEABLE_124_ATTR_2130969008 = 24;
    public static final int STYLEABLE_124_ATTR_2130969009 = 25;
    public static final int STYLEABLE_124_ATTR_2130969010 = 26;
    public static final int STYLEABLE_124_ATTR_2130969011 = 27;
    public static final int STYLEABLE_124_ATTR_2130969012 = 28;
    public static final int STYLEABLE_124_ATTR_2130969013 = 29;
    public static final int STYLEABLE_124_ATTR_2130969020 = 30;
    public static final int STYLEABLE_124_ATTR_2130969021 = 31;
    public static final int STYLEABLE_124_ATTR_2130969022 = 32;
    public static final int STYLEABLE_124_ATTR_2130969023 = 33;
    public static final int STYLEABLE_124_ATTR_2130969024 = 34;
    public static final int STYLEABLE_124_ATTR_2130969025 = 35;
    public static final int STYLEABLE_124_ATTR_2130969026 = 36;
    public static final int STYLEABLE_124_ATTR_2130969030 = 37;
    public static final int STYLEABLE_124_ATTR_2130969118 = 38;
    public static final int STYLEABLE_124_ATTR_2130969119 = 39;
    public static final int STYLEABLE_124_ATTR_2130969120 = 40;
    public static final int STYLEABLE_124_ATTR_2130969121 = 41;
    public static final int STYLEABLE_124_ATTR_2130969128 = 42;
    public static final int STYLEABLE_124_ATTR_2130969129 = 43;
    public static final int STYLEABLE_124_ATTR_2130969130 = 44;
    public static final int STYLEABLE_124_ATTR_2130969131 = 45;
    public static final int STYLEABLE_124_ATTR_2130969465 = 46;
    public static final int STYLEABLE_124_ATTR_2130969466 = 47;
    public static final int STYLEABLE_124_ATTR_2130969467 = 48;
    public static final int STYLEABLE_124_ATTR_2130969468 = 49;
    public static final int STYLEABLE_124_ATTR_2130969469 = 50;
    public static final int STYLEABLE_124_ATTR_2130969481 = 51;
    public static final int STYLEABLE_124_ATTR_2130969482 = 52;
    public static final int STYLEABLE_124_ATTR_2130969483 = 53;
    public static final int STYLEABLE_124_ATTR_2130969539 = 54;
    public static final int STYLEABLE_124_ATTR_2130969540 = 55;
    public static final int STYLEABLE_124_ATTR_2130969541 = 56;
    /**
     * 2130969681 is at 59 rather than 57 because the two entries 2130969608 and 2130969611, which
     * have no constants, come before it.
     */
    public static final int STYLEABLE_124_ATTR_2130969681 = 59;
    public static final int STYLEABLE_124_ATTR_2130969682 = 60;
    public static final int STYLEABLE_124_ATTR_2130969683 = 61;
    public static final int STYLEABLE_124_ATTR_2130969684 = 62;
    public static final int STYLEABLE_124_ATTR_2130969685 = 63;
    public static final int STYLEABLE_124_ATTR_2130969709 = 64;
    public static final int STYLEABLE_124_ATTR_2130969710 = 65;
    public static final int STYLEABLE_124_ATTR_2130969711 = 66;
    public static final int STYLEABLE_125_ATTR_16842804 = 0;
    public static final int STYLEABLE_125_ATTR_2130969014 = 1;
    public static final int STYLEABLE_125_ATTR_2130969015 = 2;
    /**
     * STYLEABLE_127's eight entries are all named. Its one larger id, 2130968670, comes last at 7
     * because the list is in ascending order.
     */
    public static final int STYLEABLE_127_ATTR_16842804 = 0;
    public static final int STYLEABLE_127_ATTR_16842904 = 1;
    public static final int STYLEABLE_127_ATTR_16842965 = 2;
    public static final int STYLEABLE_127_ATTR_16842998 = 3;
    public static final int STYLEABLE_127_ATTR_16843071 = 4;
    public static final int STYLEABLE_127_ATTR_16843072 = 5;
    public static final int STYLEABLE_127_ATTR_16843087 = 6;
    public static final int STYLEABLE_127_ATTR_2130968670 = 7;

    /**
     * STYLEABLE_0 is a 29-entry list, and this class names none of its positions. Its ids are in
     * ascending order, like every list here. Inserting an id into any list shifts each later entry
     * by one, and every constant naming one of those later positions would have to grow by one
     * too.
     */
    public static final int[] STYLEABLE_0 = {
        2130968660, 2130968668, 2130968669, 2130968885, 2130968886,
        2130968887, 2130968888, 2130968889, 2130968890, 2130968931,
        2130968964, 2130968965, 2130969000, 2130969117, 2130969124,
        2130969132, 2130969133, 2130969137, 2130969157, 2130969182,
        2130969315, 2130969428, 2130969526, 2130969548, 2130969549,
        2130969704, 2130969708, 2130969847, 2130969860
    };

    /**
     * STYLEABLE_1 and STYLEABLE_2 each hold one id, valid only at index 0. 16842931 is also the
     * first entry of STYLEABLE_39, STYLEABLE_64 and STYLEABLE_95.
     */
    public static final int[] STYLEABLE_1 = {
        16842931
    };

    public static final int[] STYLEABLE_2 = {
        16843071
    };

    /**
     * STYLEABLE_3 has length 0, so any index into it, even 0, throws
     * ArrayIndexOutOfBoundsException, while a loop over it runs no times.
     */
    public static final int[] STYLEABLE_3 = {
    };

    /**
     * STYLEABLE_4 shares 2130968660, 2130968668, 2130969117, 2130969708 and 2130969860 with
     * STYLEABLE_0, but at different positions. For example, 2130969117 is at 3 here and at 13 in
     * STYLEABLE_0.
     */
    public static final int[] STYLEABLE_4 = {
        2130968660, 2130968668, 2130968821, 2130969117, 2130969708, 2130969860
    };

    public static final int[] STYLEABLE_5 = {
        2130969028, 2130969163
    };

    public static final int[] STYLEABLE_6 = {
        16842994, 2130968729, 2130968730, 2130969302, 2130969303, 2130969422, 2130969624, 2130969639
    };

    /**
     * STYLEABLE_7 and STYLEABLE_115 hold the same six ids in the same order, but they are two
     * separate array objects. final fixes only the field's reference, so writing an element of one
     * array changes it for every reader of that field and leaves the other array as it was.
     */
    public static final int[] STYLEABLE_7 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static final int[] STYLEABLE_8 = {
        16842960, 16843161
    };

    public static final int[] STYLEABLE_9 = {
        16843161, 16843849, 16843850, 16843851
    };

    /**
     * STYLEABLE_10 is the list that the STYLEABLE_10 constants index. Its eight entries match
     * those constants one for one, so element k equals the id named in the constant whose value is
     * k.
     */
    public static final int[] STYLEABLE_10 = {
        16842964, 16843919, 16844096, 2130969000, 2130969029, 2130969292, 2130969293, 2130969694
    };

    public static final int[] STYLEABLE_11 = {
        2130969687, 2130969688, 2130969690, 2130969691
    };

    public static final int[] STYLEABLE_12 = {
        2130969287, 2130969288, 2130969289
    };

    public static final int[] STYLEABLE_13 = {
        16843033, 2130969675, 2130969845, 2130969846
    };

    public static final int[] STYLEABLE_14 = {
        16843074, 2130969840, 2130969841, 2130969842
    };

    public static final int[] STYLEABLE_15 = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * STYLEABLE_16's 22 positions are not named here. 2130969091, 2130969100, 2130969759 and
     * 2130969815 also form the end of STYLEABLE_122, where the first and third have named
     * positions 12 and 14.
     */
    public static final int[] STYLEABLE_16 = {
        16842804, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130968979, 2130968980,
        2130968981, 2130968982, 2130968984, 2130968985, 2130968986, 2130968987, 2130969004, 2130969060,
        2130969091, 2130969100, 2130969211, 2130969295, 2130969759, 2130969815
    };

    /**
     * STYLEABLE_17 is the longest list in the class, 127 entries, and none of its positions is
     * named. Its first two ids are the smaller ones, and the rest ascend from 2130968579.
     */
    public static final int[] STYLEABLE_17 = {
        16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
        2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
        2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
        2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
        2130968610, 2130968611, 2130968616, 2130968621, 2130968622, 2130968623, 2130968624, 2130968652,
        2130968699, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968732, 2130968733,
        2130968767, 2130968777, 2130968834, 2130968835, 2130968836, 2130968838, 2130968840, 2130968841,
        2130968842, 2130968859, 2130968861, 2130968872, 2130968900, 2130968955, 2130968960, 2130968961,
        2130968967, 2130968974, 2130968991, 2130968992, 2130968996, 2130968997, 2130968999, 2130969132,
        2130969151, 2130969298, 2130969299, 2130969300, 2130969301, 2130969304, 2130969305, 2130969306,
        2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969460, 2130969461,
        2130969462, 2130969525, 2130969527, 2130969557, 2130969559, 2130969560, 2130969561, 2130969595,
        2130969601, 2130969603, 2130969604, 2130969650, 2130969651, 2130969722, 2130969783, 2130969785,
        2130969786, 2130969787, 2130969789, 2130969790, 2130969791, 2130969792, 2130969803, 2130969804,
        2130969862, 2130969863, 2130969871, 2130969872, 2130969927, 2130969942, 2130969943, 2130969944,
        2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951
    };

    public static final int[] STYLEABLE_18 = {
        2130968661, 2130968672, 2130968673, 2130968675, 2130968676, 2130968677, 2130969134, 2130969135,
        2130969365, 2130969437, 2130969920, 2130969921
    };

    /**
     * Each STYLEABLE_19 constant counts from this array's first element, 16843065. Adding or
     * removing an entry at the front would shift all eight named positions.
     */
    public static final int[] STYLEABLE_19 = {
        16843065, 2130969122, 2130969158, 2130969380, 2130969615, 2130969617, 2130969883, 2130969886,
        2130969888
    };

    public static final int[] STYLEABLE_20 = {
        2130968670, 2130969000, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969125,
        2130969427, 2130969453, 2130969455, 2130969456
    };

    public static final int[] STYLEABLE_21 = {
        16843072, 2130969176
    };

    /**
     * STYLEABLE_22 ends with 2130969608 at 20 and 2130969611 at 21, and only the first of the pair
     * has a constant.
     */
    public static final int[] STYLEABLE_22 = {
        16843039, 16843040, 16843840, 2130968670, 2130968686, 2130968687, 2130968688, 2130968689,
        2130968690, 2130968692, 2130968693, 2130968694, 2130969108, 2130969322, 2130969323, 2130969324,
        2130969453, 2130969455, 2130969456, 2130969459, 2130969608, 2130969611
    };

    public static final int[] STYLEABLE_23 = {
        2130968628
    };

    /**
     * STYLEABLE_24's tail, positions 8 to 12, holds 2130968891, 2130968892, 2130968894, 2130968895
     * and 2130968897. STYLEABLE_109 also holds these ids but at 0, 1, 3, 4 and 6, because its run
     * has no gaps.
     */
    public static final int[] STYLEABLE_24 = {
        16843071, 16843072, 2130968743, 2130968744, 2130968745, 2130968747, 2130968748, 2130968749,
        2130968891, 2130968892, 2130968894, 2130968895, 2130968897
    };

    /**
     * STYLEABLE_25 is indexed by the STYLEABLE_25 constants. With 42 entries its valid indices are
     * 0 to 41, and 41, for 2130969821, is the largest constant for it.
     */
    public static final int[] STYLEABLE_25 = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968770,
        2130968771, 2130968775, 2130968776, 2130968778, 2130968779, 2130968780, 2130968782,
        2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968793, 2130968794,
        2130968795, 2130968797, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818,
        2130968819, 2130968820, 2130969016, 2130969123, 2130969138, 2130969143, 2130969576,
        2130969608, 2130969611, 2130969619, 2130969805, 2130969821
    };

    public static final int[] STYLEABLE_26 = {
        2130968769, 2130968789, 2130968790, 2130968791, 2130969605, 2130969640, 2130969642
    };

    public static final int[] STYLEABLE_27 = {
        2130969159, 2130969161, 2130969162
    };

    public static final int[] STYLEABLE_28 = {
        2130968810, 2130968813
    };

    public static final int[] STYLEABLE_29 = {
        2130968811, 2130969353, 2130969606
    };

    /**
     * STYLEABLE_30's 23 entries are all named, so every index from 0 to 22 has a matching
     * constant.
     */
    public static final int[] STYLEABLE_30 = {
        2130968825, 2130968826, 2130968827, 2130968898, 2130969031, 2130969032,
        2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969045, 2130969102,
        2130969368, 2130969585, 2130969587, 2130969695, 2130969847, 2130969849, 2130969850, 2130969857,
        2130969861
    };

    public static final int[] STYLEABLE_31 = {
        2130969225, 2130969226
    };

    public static final int[] STYLEABLE_32 = {
        16843173, 16843551, 16844359, 2130968629, 2130969206
    };

    public static final int[] STYLEABLE_33 = {
        16843015, 2130968727, 2130968734, 2130968735
    };

    /**
     * STYLEABLE_34, STYLEABLE_35 and STYLEABLE_37 are long lists with no named positions. They
     * share many ids in the range 2130969071 to 2130969290, but each starts with different smaller
     * ids, so a shared id sits at a different index in each. For example, 2130969071 is at 36, 37
     * and 40 respectively.
     */
    public static final int[] STYLEABLE_34 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
        16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
        16843840, 2130968635, 2130968636, 2130968681, 2130968682, 2130968683, 2130968762, 2130968880,
        2130968881, 2130968978, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
        2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
        2130969083, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969113, 2130969227,
        2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
        2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
        2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
        2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
        2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
        2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275,
        2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285,
        2130969290, 2130969416, 2130969417, 2130969470, 2130969479, 2130969518, 2130969550, 2130969551,
        2130969552, 2130969891, 2130969893, 2130969895, 2130969932
    };

    public static final int[] STYLEABLE_35 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
        16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
        16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968681, 2130968682,
        2130968683, 2130968762, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968877,
        2130968880, 2130968881, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
        2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083,
        2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969113, 2130969219, 2130969227,
        2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
        2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
        2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
        2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
        2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
        2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275,
        2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285,
        2130969286, 2130969290
    };

    public static final int[] STYLEABLE_36 = {
        2130968883, 2130969484
    };

    public static final int[] STYLEABLE_37 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
        16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
        16843770, 16843840, 2130968635, 2130968636, 2130968681, 2130968682, 2130968683, 2130968762,
        2130968876, 2130968880, 2130968881, 2130968952, 2130968978, 2130969071, 2130969072, 2130969073,
        2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
        2130969081, 2130969082, 2130969083, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089,
        2130969113, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
        2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
        2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249,
        2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
        2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
        2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275,
        2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285,
        2130969290, 2130969416, 2130969417, 2130969470, 2130969479, 2130969518, 2130969552, 2130969893,
        2130969895
    };

    public static final int[] STYLEABLE_38 = {
        2130969205, 2130969692
    };

    public static final int[] STYLEABLE_39 = {
        16842931, 2130969222, 2130969223, 2130969224, 2130969273, 2130969283, 2130969284
    };

    public static final int[] STYLEABLE_40 = {
        2130968650, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968932,
        2130968933, 2130968934, 2130969376
    };

    public static final int[] STYLEABLE_41 = {
        2130968648, 2130968649, 2130968678, 2130968833, 2130968983, 2130969107, 2130969649, 2130969828
    };

    public static final int[] STYLEABLE_42 = {
        2130969000
    };

    /**
     * In STYLEABLE_43, element 1 (2130969000) is the one entry that no STYLEABLE_43 constant
     * reaches.
     */
    public static final int[] STYLEABLE_43 = {
        2130968824, 2130969000, 2130969039, 2130969123, 2130969619, 2130969634
    };

    public static final int[] STYLEABLE_44 = {
        2130968684, 2130968685
    };

    public static final int[] STYLEABLE_45 = {
        16842766, 2130968670, 2130968671, 2130968698, 2130969000, 2130969016,
        2130969051, 2130969052, 2130969123, 2130969136, 2130969367, 2130969543, 2130969576, 2130969608,
        2130969611, 2130969619, 2130969913
    };

    public static final int[] STYLEABLE_46 = {
        2130968684
    };

    public static final int[] STYLEABLE_47 = {
        2130969193, 2130969296
    };

    /**
     * STYLEABLE_48 is the run 2130969092 to 2130969098, seven consecutive ids, so position k holds
     * 2130969092 + k. None of its positions is named.
     */
    public static final int[] STYLEABLE_48 = {
        2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098
    };

    public static final int[] STYLEABLE_49 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969090, 2130969099, 2130969100,
        2130969101, 2130969900
    };

    public static final int[] STYLEABLE_50 = {
        16843017, 16843264, 2130969104
    };

    /**
     * STYLEABLE_51 and STYLEABLE_52 differ only by 16842960, which sits at 1 in STYLEABLE_51.
     * Without it, 16842961 moves from 2 to 1, as STYLEABLE_52 shows.
     */
    public static final int[] STYLEABLE_51 = {
        16842755, 16842960, 16842961
    };

    public static final int[] STYLEABLE_52 = {
        16842755, 16842961
    };

    public static final int[] STYLEABLE_53 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
        16844048, 16844049, 16844050, 16844051
    };

    public static final int[] STYLEABLE_54 = {
        16843173, 16844052
    };

    public static final int[] STYLEABLE_55 = {
        2130968632, 2130968695, 2130968720, 2130968899, 2130968921, 2130969152, 2130969153,
        2130969154, 2130969155, 2130969451, 2130969579, 2130969580, 2130969582, 2130969934
    };

    public static final int[] STYLEABLE_56 = {
        2130969322, 2130969323, 2130969324, 2130969453, 2130969455, 2130969456, 2130969459
    };

    public static final int[] STYLEABLE_57 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968924, 2130969106, 2130969416, 2130969418, 2130969891,
        2130969893, 2130969895
    };

    public static final int[] STYLEABLE_58 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130968924, 2130969106, 2130969416, 2130969418, 2130969893, 2130969895,
        2130969936, 2130969937, 2130969938, 2130969939, 2130969940
    };

    public static final int[] STYLEABLE_59 = {
        2130968924, 2130968978, 2130969106, 2130969203, 2130969418, 2130969470,
        2130969472, 2130969473, 2130969474, 2130969475, 2130969643, 2130969893
    };

    /**
     * STYLEABLE_58 and STYLEABLE_60 hold the same first sixteen ids and differ at the tail.
     * STYLEABLE_60 runs from 2130969935 to 2130969939, while STYLEABLE_58 runs from 2130969936 to
     * 2130969940. A shared id such as 2130969936 is therefore at 16 in STYLEABLE_58 and at 17 in
     * STYLEABLE_60.
     */
    public static final int[] STYLEABLE_60 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130968924, 2130969106, 2130969416, 2130969418, 2130969893, 2130969895,
        2130969935, 2130969936, 2130969937, 2130969938, 2130969939
    };

    public static final int[] STYLEABLE_61 = {
        2130969106, 2130969418, 2130969419, 2130969420, 2130969440, 2130969442,
        2130969443, 2130969897, 2130969898, 2130969899, 2130969929, 2130969930, 2130969931
    };

    public static final int[] STYLEABLE_62 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968681, 2130968682, 2130968683, 2130968762, 2130968880, 2130968881, 2130969113, 2130969227,
        2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
        2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
        2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
        2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
        2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
        2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275, 2130969276,
        2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285, 2130969290,
        2130969366, 2130969370, 2130969379, 2130969383
    };

    public static final int[] STYLEABLE_63 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968965, 2130968970, 2130969373,
        2130969618
    };

    public static final int[] STYLEABLE_64 = {
        16842931, 16842996, 16842997, 16843137
    };

    public static final int[] STYLEABLE_65 = {
        2130969156, 2130969160
    };

    public static final int[] STYLEABLE_66 = {
        16843436, 16843437
    };

    public static final int[] STYLEABLE_67 = {
        2130968662, 2130968663, 2130968664, 2130968665
    };

    public static final int[] STYLEABLE_68 = {
        2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330
    };

    public static final int[] STYLEABLE_69 = {
        16843296, 2130969636, 2130969637
    };

    /**
     * STYLEABLE_70 is indexed by the STYLEABLE_70 constants. Its 21 elements mean indices 0 to 20,
     * and 20 is the largest such constant.
     */
    public static final int[] STYLEABLE_70 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671,
        2130968908, 2130969000, 2130969137, 2130969139, 2130969140, 2130969141, 2130969144, 2130969145,
        2130969576, 2130969608, 2130969611, 2130969696, 2130969697
    };

    public static final int[] STYLEABLE_71 = {
        2130968768, 2130969605, 2130969642
    };

    public static final int[] STYLEABLE_72 = {
        16843277, 2130968937, 2130968938, 2130968939, 2130968940, 2130969434, 2130969558, 2130969952,
        2130969953, 2130969954
    };

    public static final int[] STYLEABLE_73 = {
        16843191, 16843192, 16843193, 16843194, 2130969174, 2130969186, 2130969187, 2130969194,
        2130969195, 2130969199
    };

    public static final int[] STYLEABLE_74 = {
        16843237, 2130968746, 2130968770, 2130968772, 2130968773, 2130968774, 2130968775, 2130969576,
        2130969608, 2130969611, 2130969689, 2130969696, 2130969697
    };

    public static final int[] STYLEABLE_75 = {
        2130968734, 2130968761, 2130969914
    };

    public static final int[] STYLEABLE_76 = {
        2130968966, 2130968968, 2130968969, 2130968973, 2130969212
    };

    public static final int[] STYLEABLE_77 = {
        2130968734, 2130969914
    };

    public static final int[] STYLEABLE_78 = {
        2130969608, 2130969611
    };

    public static final int[] STYLEABLE_79 = {
        16843958, 16844159, 2130969295
    };

    public static final int[] STYLEABLE_80 = {
        16842804, 16844159, 2130969295
    };

    public static final int[] STYLEABLE_81 = {
        2130968812, 2130969204
    };

    public static final int[] STYLEABLE_82 = {
        2130969316, 2130969318, 2130969427, 2130969705, 2130969848
    };

    public static final int[] STYLEABLE_83 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    public static final int[] STYLEABLE_84 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968631,
        2130968884, 2130969144, 2130969145, 2130969439, 2130969616, 2130969875
    };

    public static final int[] STYLEABLE_85 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969542, 2130969698
    };

    public static final int[] STYLEABLE_86 = {
        2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392
    };

    public static final int[] STYLEABLE_87 = {
        2130968635, 2130968636, 2130968978, 2130969415, 2130969417, 2130969470,
        2130969550, 2130969551, 2130969552, 2130969893
    };

    public static final int[] STYLEABLE_88 = {
        2130969441, 2130969444
    };

    public static final int[] STYLEABLE_89 = {
        2130968645, 2130968923, 2130969219, 2130969393, 2130969416, 2130969620
    };

    public static final int[] STYLEABLE_90 = {
        2130968941, 2130969220
    };

    public static final int[] STYLEABLE_91 = {
        2130969756, 2130969757, 2130969758
    };

    public static final int[] STYLEABLE_92 = {
        16843093, 16843097, 16843173, 2130969321, 2130969608
    };

    public static final int[] STYLEABLE_93 = {
        2130968670, 2130969000, 2130969171, 2130969172, 2130969178, 2130969179, 2130969183,
        2130969184, 2130969185, 2130969197, 2130969198, 2130969199, 2130969210, 2130969374
    };

    public static final int[] STYLEABLE_94 = {
        2130969116, 2130969181, 2130969375, 2130969453, 2130969459
    };

    public static final int[] STYLEABLE_95 = {
        16842931, 16842964, 16842973, 16843039, 2130968701, 2130968968,
        2130968969, 2130968989, 2130969000, 2130969116, 2130969172, 2130969175, 2130969177, 2130969178,
        2130969179, 2130969180, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190,
        2130969191, 2130969192, 2130969196, 2130969199, 2130969200, 2130969374, 2130969608, 2130969611,
        2130969699, 2130969700, 2130969701, 2130969702, 2130969877
    };

    public static final int[] STYLEABLE_96 = {
        2130968809, 2130969754
    };

    public static final int[] STYLEABLE_97 = {
        2130968651, 2130968975, 2130968976, 2130968977, 2130969294, 2130969362, 2130969369,
        2130969421, 2130969432, 2130969446, 2130969578, 2130969670, 2130969671, 2130969672, 2130969673,
        2130969674, 2130969878, 2130969879, 2130969880
    };

    public static final int[] STYLEABLE_98 = {
        16843126, 16843465, 2130969450
    };

    public static final int[] STYLEABLE_99 = {
        2130969686
    };

    public static final int[] STYLEABLE_100 = {
        16842972, 16843551, 2130969261, 2130969416, 2130969932
    };

    public static final int[] STYLEABLE_101 = {
        2130969353
    };

    public static final int[] STYLEABLE_102 = {
        2130969381, 2130969919
    };

    public static final int[] STYLEABLE_103 = {
        2130969452, 2130969458
    };

    public static final int[] STYLEABLE_104 = {
        16842948, 16842987, 16842993, 2130969053, 2130969054,
        2130969055, 2130969056, 2130969057, 2130969221, 2130969574, 2130969648, 2130969676
    };

    public static final int[] STYLEABLE_105 = {
        2130969166
    };

    public static final int[] STYLEABLE_106 = {
        2130968691
    };

    public static final int[] STYLEABLE_107 = {
        16842970, 16843039, 16843296, 16843364, 2130968814, 2130968875, 2130968945,
        2130969109, 2130969146, 2130969218, 2130969553, 2130969554, 2130969593,
        2130969594, 2130969703, 2130969712, 2130969933
    };

    /**
     * STYLEABLE_108 leaves out 2130968908, which appears instead at position 8 of STYLEABLE_70.
     */
    public static final int[] STYLEABLE_108 = {
        2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968909,
        2130968910, 2130968911, 2130968912, 2130968913
    };

    public static final int[] STYLEABLE_109 = {
        2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896,
        2130968897, 2130969608, 2130969611, 2130969696, 2130969697
    };

    /**
     * Element 1 of STYLEABLE_110, 16842788, is the only one in that list with no constant.
     */
    public static final int[] STYLEABLE_110 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969114, 2130969115,
        2130969207, 2130969208, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969837,
        2130969838, 2130969839, 2130969843, 2130969883, 2130969884, 2130969885, 2130969887
    };

    public static final int[] STYLEABLE_111 = {
        2130969645, 2130969646, 2130969647
    };

    public static final int[] STYLEABLE_112 = {
        16843039, 2130968613, 2130968637, 2130968667, 2130968670, 2130968671, 2130969000, 2130969363
    };

    public static final int[] STYLEABLE_113 = {
        16842930, 16843126, 16843131, 16843362, 2130969526
    };

    public static final int[] STYLEABLE_114 = {
        16842960, 2130968882
    };

    /**
     * STYLEABLE_115 repeats STYLEABLE_7 element for element. Comparing the two with == gives
     * false, while java.util.Arrays.equals gives true.
     */
    public static final int[] STYLEABLE_115 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static final int[] STYLEABLE_116 = {
        16843161
    };

    public static final int[] STYLEABLE_117 = {
        2130968946
    };

    public static final int[] STYLEABLE_118 = {
        16843044, 16843045, 16843074, 2130969623, 2130969656, 2130969718, 2130969719,
        2130969723, 2130969834, 2130969835, 2130969836, 2130969882, 2130969889, 2130969890
    };

    public static final int[] STYLEABLE_119 = {
        2130969914
    };

    public static final int[] STYLEABLE_120 = {
        16842754, 16842994, 16843087
    };

    public static final int[] STYLEABLE_121 = {
        2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731,
        2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738,
        2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746,
        2130969747, 2130969749, 2130969751, 2130969752, 2130969753
    };

    /**
     * In STYLEABLE_122, elements 11 (16844165), 13 (2130969100) and 15 (2130969815) have no
     * STYLEABLE_122 constant.
     */
    public static final int[] STYLEABLE_122 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
        16843106, 16843107, 16843108, 16843692, 16844165, 2130969091,
        2130969100, 2130969759, 2130969815
    };

    public static final int[] STYLEABLE_123 = {
        2130969810
    };

    public static final int[] STYLEABLE_124 = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705,
        2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713,
        2130968714, 2130968715, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920,
        2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969020, 2130969021,
        2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969030, 2130969118, 2130969119,
        2130969120, 2130969121, 2130969128, 2130969129, 2130969130, 2130969131, 2130969465, 2130969466,
        2130969467, 2130969468, 2130969469, 2130969481, 2130969482, 2130969483, 2130969539, 2130969540,
        2130969541, 2130969608, 2130969611, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685,
        2130969709, 2130969710, 2130969711
    };

    public static final int[] STYLEABLE_125 = {
        16842804, 2130969014, 2130969015
    };

    /**
     * STYLEABLE_126 shares the run 2130968885 to 2130968890 with STYLEABLE_0, at positions 5 to 10
     * here and 3 to 8 there.
     */
    public static final int[] STYLEABLE_126 = {
        16842927, 16843072, 2130968728, 2130968822, 2130968823, 2130968885, 2130968886,
        2130968887, 2130968888, 2130968889, 2130968890, 2130969315, 2130969317, 2130969364, 2130969374,
        2130969425, 2130969426, 2130969526, 2130969704, 2130969706, 2130969707, 2130969847, 2130969851,
        2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969858, 2130969859
    };

    public static final int[] STYLEABLE_127 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670
    };

    /**
     * STYLEABLE_128 holds 16843552 through 16843560, 16843770 and 16843840, then 2130969891. The
     * first eleven of these sit one place later in STYLEABLE_57, because 16843551 comes first
     * there.
     */
    public static final int[] STYLEABLE_128 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130969891
    };

    public static final int[] STYLEABLE_129 = {
        16842960, 2130968658, 2130968878, 2130968879, 2130968994, 2130969220, 2130969413,
        2130969470, 2130969677, 2130969892, 2130969894
    };

    public static final int[] STYLEABLE_130 = {
        2130968882, 2130969567, 2130969568, 2130969569, 2130969570
    };

    public static final int[] STYLEABLE_131 = {
        16842752, 16842970, 2130969454, 2130969457, 2130969826
    };

    public static final int[] STYLEABLE_132 = {
        16842964, 2130968670, 2130968671
    };

    public static final int[] STYLEABLE_133 = {
        16842948
    };

    /**
     * STYLEABLE_134 closes the table. Its three entries take indices 0 to 2, and no constant in
     * this class names any of them.
     */
    public static final int[] STYLEABLE_134 = {
        16842960, 16842994, 16842995
    };
}
