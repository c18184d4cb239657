package coupon

/** Applies a won game coupon to the session's cart. */
typealias GamingApiRepository = app.coupon2.AddCouponRepository
