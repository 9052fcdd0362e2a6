package places

/**
 * One place found by a place search; the label is the place's name as the search returned it.
 */
class CarouselModel(val label: String)
