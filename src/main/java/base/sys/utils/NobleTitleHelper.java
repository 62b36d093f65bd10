package base.sys.utils;

import com.lanvalix.model.service.MeService;

/**
 * The logged-in user's own data beyond MeService (MeInfoUtils is the same class): MeService's
 * per-user caches are filled here.
 */
public class NobleTitleHelper extends MeService {
}
